/*
 * Holds one message part's identifier together with an XML-signature Reference for JAXB binding,
 * and adds fluent copy and build support. Values move from an instance into a Builder through
 * copyTo, the copy constructors or copyOf, and come back out through Builder.build, which calls
 * init to fill a fresh instance. The PropertyTree overloads copy only a chosen subset of the two
 * properties. The tree passed to them can be built with the Select and Selector classes, whose
 * buildChildren reports only the property selectors that were asked for. Nested Reference values
 * are handled by ReferenceType's own builder and selector, with this builder as their parent.
 */
package org.oasis_open.docs.ebxml_bp.ebbp_signals_2;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3.xmldsig.ReferenceType;

/**
 * With field access, JAXB reads and writes the two fields directly rather than through the getters
 * and setters. The propOrder puts the identifier element first, then Reference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messagePartIdentifier",
    "reference"
})
@XmlRootElement(name = "MessagePartNRInformation")
public class MessagePartNRInformation {

    @XmlElement(name = "MessagePartIdentifier")
    protected String messagePartIdentifier;
    // The Reference element is qualified with the XML-signature namespace rather than this type's
    // own.
    @XmlElement(name = "Reference", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected ReferenceType reference;

    /**
     * Gets the value of the messagePartIdentifier property.
     * 
     */
    public String getMessagePartIdentifier() {
        return messagePartIdentifier;
    }

    /**
     * Sets the value of the messagePartIdentifier property.
     * 
     */
    public void setMessagePartIdentifier(String value) {
        this.messagePartIdentifier = value;
    }

    /**
     * Gets the value of the reference property.
     * 
     */
    public ReferenceType getReference() {
        return reference;
    }

    /**
     * Sets the value of the reference property.
     * 
     */
    public void setReference(ReferenceType value) {
        this.reference = value;
    }

    // Copies both properties into the given builder. The identifier string is shared. A non-null
    // reference becomes a nested ReferenceType copy builder whose parent is the target builder, so
    // the reference is rebuilt when the target builds. A null reference stays null.
    public<_B >void copyTo(MessagePartNRInformation.Builder<_B> _other) {
        _other.messagePartIdentifier = this.messagePartIdentifier;
        _other.reference = ((this.reference == null)?null:this.reference.newCopyBuilder(_other));
    }

    // Starts a builder that copies this instance field by field (copy flag true), and whose end()
    // returns the given parent.
    public<_B >MessagePartNRInformation.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new MessagePartNRInformation.Builder<_B>(_parentBuilder, this, true);
    }

    public MessagePartNRInformation.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // Creates an empty builder with no parent and nothing stored, so build() makes a new instance
    // from whatever the with-methods set.
    public static MessagePartNRInformation.Builder<Void> builder() {
        return new MessagePartNRInformation.Builder<Void>(null, null, false);
    }

    // Fills a new parentless builder from _other by delegating to copyTo; _other must not be null.
    public static<_B >MessagePartNRInformation.Builder<_B> copyOf(MessagePartNRInformation _other) {
        MessagePartNRInformation.Builder<_B> _newBuilder = new MessagePartNRInformation.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Copies only the properties that the tree and mode select. With INCLUDE, a property is copied
    // when the tree has a node for it. With EXCLUDE, it is copied when there is no node or the
    // node is not a leaf: a leaf drops the property, while a node with children lets it through
    // and hands the sub-tree on. A null tree copies nothing under INCLUDE and everything under
    // EXCLUDE. Example: EXCLUDE with a leaf for reference copies the identifier and leaves the
    // builder's reference untouched.
    public<_B >void copyTo(MessagePartNRInformation.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree messagePartIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messagePartIdentifier"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messagePartIdentifierPropertyTree!= null):((messagePartIdentifierPropertyTree == null)||(!messagePartIdentifierPropertyTree.isLeaf()))) {
            _other.messagePartIdentifier = this.messagePartIdentifier;
        }
        final PropertyTree referencePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("reference"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(referencePropertyTree!= null):((referencePropertyTree == null)||(!referencePropertyTree.isLeaf()))) {
            // The reference sub-tree is passed down, so the same selection rules apply inside the
            // nested Reference.
            _other.reference = ((this.reference == null)?null:this.reference.newCopyBuilder(_other, referencePropertyTree, _propertyTreeUse));
        }
    }

    public<_B >MessagePartNRInformation.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new MessagePartNRInformation.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public MessagePartNRInformation.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >MessagePartNRInformation.Builder<_B> copyOf(MessagePartNRInformation _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        MessagePartNRInformation.Builder<_B> _newBuilder = new MessagePartNRInformation.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies every property except those the tree ends with a leaf node.
    public static MessagePartNRInformation.Builder<Void> copyExcept(MessagePartNRInformation _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies just the properties that have a node in the tree.
    public static MessagePartNRInformation.Builder<Void> copyOnly(MessagePartNRInformation _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Fluent builder whose type parameter is the parent returned by end(), so it can be nested
    // inside an enclosing builder. It either stores an existing instance to hand back unchanged,
    // or collects property values and builds a new instance from them.
    public static class Builder<_B >implements Buildable
    {

        /**
         * Non-null only when the builder wraps an existing instance with the copy flag false;
         * build() then returns it as is.
         */
        protected final MessagePartNRInformation _storedValue;
        protected final _B _parentBuilder;
        private String messagePartIdentifier;
        private ReferenceType.Builder<MessagePartNRInformation.Builder<_B>> reference;

        /**
         * There are three cases. With _copy true, the properties of _other are copied in and
         * nothing is stored. With _copy false, _other itself is stored. With _other null, the
         * builder starts empty.
         */
        public Builder(_B _parentBuilder, MessagePartNRInformation _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.messagePartIdentifier = _other.messagePartIdentifier;
                    this.reference = ((_other.reference == null)?null:_other.reference.newCopyBuilder(this));
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Takes the same three cases as the plain constructor. In the copy case, each property is
         * taken only when the tree and mode select it, using the same test as copyTo.
         */
        public Builder(_B _parentBuilder, MessagePartNRInformation _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree messagePartIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messagePartIdentifier"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messagePartIdentifierPropertyTree!= null):((messagePartIdentifierPropertyTree == null)||(!messagePartIdentifierPropertyTree.isLeaf()))) {
                        this.messagePartIdentifier = _other.messagePartIdentifier;
                    }
                    final PropertyTree referencePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("reference"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(referencePropertyTree!= null):((referencePropertyTree == null)||(!referencePropertyTree.isLeaf()))) {
                        this.reference = ((_other.reference == null)?null:_other.reference.newCopyBuilder(this, referencePropertyTree, _propertyTreeUse));
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the parent builder given at construction, or null for a top-level builder, so a
         * chain of nested builders can step back up.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Writes the collected values into the given product, building the nested reference
         * builder if one is set. The method is generic, so an instance of a subclass can be filled
         * the same way.
         */
        protected<_P extends MessagePartNRInformation >_P init(_P _product) {
            _product.messagePartIdentifier = this.messagePartIdentifier;
            _product.reference = ((this.reference == null)?null:this.reference.build());
            return _product;
        }

        /**
         * Sets the new value of "messagePartIdentifier" (any previous value being replaced)
         * 
         * @param messagePartIdentifier
         *     New value of "messagePartIdentifier" property.
         */
        public MessagePartNRInformation.Builder<_B> withMessagePartIdentifier(String messagePartIdentifier) {
            this.messagePartIdentifier = messagePartIdentifier;
            return this;
        }

        /**
         * Sets the new value of "reference" (any previous value being replaced)
         * 
         * @param reference
         *     New value of "reference" property.
         */
        public MessagePartNRInformation.Builder<_B> withReference(ReferenceType reference) {
            // Wraps the given reference without copying (copy flag false), so the built product
            // refers to that same ReferenceType instance. Passing null clears the property.
            this.reference = ((reference == null)?null:new ReferenceType.Builder<MessagePartNRInformation.Builder<_B>>(this, reference, false));
            return this;
        }

        /**
         * Returns a new builder to be used to set the new or existing value of "reference" property (any previous value being replaced)
         * 
         * @return
         *     a new {@link org.w3.xmldsig.ReferenceType.Builder}
         *     builder to set the property to be built later by {@link org.w3.xmldsig.ReferenceType.Builder#build()} method.
         */
        public ReferenceType.Builder<? extends MessagePartNRInformation.Builder<_B>> withReference() {
            // Replaces any current reference with a fresh empty nested builder whose end() returns
            // here, so the reference is filled in place.
            ReferenceType.Builder<MessagePartNRInformation.Builder<_B>> reference_Builder = new ReferenceType.Builder<MessagePartNRInformation.Builder<_B>>(this, null, false);
            this.reference = reference_Builder;
            return reference_Builder;
        }

        @Override
        public MessagePartNRInformation build() {
            // A stored instance takes precedence: it is returned and the builder's own fields are
            // not used. Otherwise a new instance is filled by init.
            if (_storedValue == null) {
                return this.init(new MessagePartNRInformation());
            } else {
                return _storedValue;
            }
        }

    }

    // Entry point for selecting properties of this type. _root() gives a selector created with no
    // root, parent or property name.
    public static class Select
        extends Selector<MessagePartNRInformation.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static MessagePartNRInformation.Select _root() {
            return new MessagePartNRInformation.Select();
        }

    }

    // Builds a tree of chosen properties for the copy methods. Each accessor creates its child
    // selector on the first call and returns the same one afterwards.
    public static class Selector <TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private com.kscs.util.jaxb.Selector<TRoot, MessagePartNRInformation.Selector<TRoot, TParent>> messagePartIdentifier = null;
        private ReferenceType.Selector<TRoot, MessagePartNRInformation.Selector<TRoot, TParent>> reference = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Adds only child selectors created through their accessors, keyed by the same
            // property names that the copy methods look up.
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.messagePartIdentifier!= null) {
                products.put("messagePartIdentifier", this.messagePartIdentifier.init());
            }
            if (this.reference!= null) {
                products.put("reference", this.reference.init());
            }
            return products;
        }

        public com.kscs.util.jaxb.Selector<TRoot, MessagePartNRInformation.Selector<TRoot, TParent>> messagePartIdentifier() {
            return ((this.messagePartIdentifier == null)?this.messagePartIdentifier = new com.kscs.util.jaxb.Selector<TRoot, MessagePartNRInformation.Selector<TRoot, TParent>>(this._root, this, "messagePartIdentifier"):this.messagePartIdentifier);
        }

        public ReferenceType.Selector<TRoot, MessagePartNRInformation.Selector<TRoot, TParent>> reference() {
            return ((this.reference == null)?this.reference = new ReferenceType.Selector<TRoot, MessagePartNRInformation.Selector<TRoot, TParent>>(this._root, this, "reference"):this.reference);
        }

    }

}
