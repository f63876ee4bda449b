/*
 * Binds a list of per-part non-repudiation entries, each a MessagePartNRInformation, for JAXB,
 * with the same builder, copy and selection support as its element type. Copying walks the list
 * and makes one element copy builder per item, so each entry is rebuilt on its own when
 * Builder.build runs init. A property tree built through Select and Selector can include or
 * exclude the whole list or, by nesting, single properties of every entry. The getter creates the
 * list on first use, while builders keep a null list as null, so build leaves the product's list
 * unset.
 */
package org.oasis_open.docs.ebxml_bp.ebbp_signals_2;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB fills the list field directly, and the single element name repeats once
 * per list item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messagePartNRInformation"
})
@XmlRootElement(name = "NonRepudiationInformation")
public class NonRepudiationInformation {

    // The required flag marks the element as mandatory in the schema. In memory, the field stays
    // null until the getter or a builder creates it.
    @XmlElement(name = "MessagePartNRInformation", required = true)
    protected List<MessagePartNRInformation> messagePartNRInformation;

    /**
     * Gets the value of the messagePartNRInformation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the messagePartNRInformation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMessagePartNRInformation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MessagePartNRInformation }
     * 
     * 
     */
    public List<MessagePartNRInformation> getMessagePartNRInformation() {
        // Creates the list on first access so callers can add to it straight away. An instance
        // whose getter was never called keeps a null field, which the copy methods carry over as
        // null.
        if (messagePartNRInformation == null) {
            messagePartNRInformation = new ArrayList<MessagePartNRInformation>();
        }
        return this.messagePartNRInformation;
    }

    // Deep-copies the list into builders. A null list stays null. Each non-null item gets its own
    // copy builder whose parent is the target builder, so entries are rebuilt rather than shared,
    // and null items are carried over as null entries. Example: a list of two entries yields two
    // element builders in the same order.
    public<_B >void copyTo(NonRepudiationInformation.Builder<_B> _other) {
        if (this.messagePartNRInformation == null) {
            _other.messagePartNRInformation = null;
        } else {
            _other.messagePartNRInformation = new ArrayList<MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>>>();
            for (MessagePartNRInformation _item: this.messagePartNRInformation) {
                _other.messagePartNRInformation.add(((_item == null)?null:_item.newCopyBuilder(_other)));
            }
        }
    }

    // Starts a builder that copies the list item by item (copy flag true), and whose end() returns
    // the given parent.
    public<_B >NonRepudiationInformation.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new NonRepudiationInformation.Builder<_B>(_parentBuilder, this, true);
    }

    public NonRepudiationInformation.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // Creates an empty builder with no parent and nothing stored; its list stays null until an add
    // or with method runs.
    public static NonRepudiationInformation.Builder<Void> builder() {
        return new NonRepudiationInformation.Builder<Void>(null, null, false);
    }

    // Fills a new parentless builder from _other by delegating to copyTo; _other must not be null.
    public static<_B >NonRepudiationInformation.Builder<_B> copyOf(NonRepudiationInformation _other) {
        NonRepudiationInformation.Builder<_B> _newBuilder = new NonRepudiationInformation.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Applies the tree to the list as a whole. With INCLUDE, the list is copied when the tree has
    // a node for it; with EXCLUDE, it is copied when there is no node or the node has children.
    // That node is passed to every item's copy, so its children select properties of each entry.
    // Example: under EXCLUDE, a messagePartNRInformation node with a leaf child reference copies
    // every entry but leaves out each entry's reference.
    public<_B >void copyTo(NonRepudiationInformation.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree messagePartNRInformationPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messagePartNRInformation"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messagePartNRInformationPropertyTree!= null):((messagePartNRInformationPropertyTree == null)||(!messagePartNRInformationPropertyTree.isLeaf()))) {
            if (this.messagePartNRInformation == null) {
                _other.messagePartNRInformation = null;
            } else {
                _other.messagePartNRInformation = new ArrayList<MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>>>();
                for (MessagePartNRInformation _item: this.messagePartNRInformation) {
                    _other.messagePartNRInformation.add(((_item == null)?null:_item.newCopyBuilder(_other, messagePartNRInformationPropertyTree, _propertyTreeUse)));
                }
            }
        }
    }

    public<_B >NonRepudiationInformation.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new NonRepudiationInformation.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public NonRepudiationInformation.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >NonRepudiationInformation.Builder<_B> copyOf(NonRepudiationInformation _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        NonRepudiationInformation.Builder<_B> _newBuilder = new NonRepudiationInformation.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies everything except what the tree ends with leaf nodes, including single properties
    // inside every entry.
    public static NonRepudiationInformation.Builder<Void> copyExcept(NonRepudiationInformation _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the list, and within each entry only the properties named under its node.
    public static NonRepudiationInformation.Builder<Void> copyOnly(NonRepudiationInformation _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Fluent builder for the list. The type parameter is the parent returned by end(). It either
    // stores an existing instance to return unchanged, or holds one element builder per entry.
    public static class Builder<_B >implements Buildable
    {

        /**
         * Non-null only when an existing instance was wrapped with the copy flag false; build()
         * then returns it as is.
         */
        protected final NonRepudiationInformation _storedValue;
        protected final _B _parentBuilder;
        /**
         * Holds the entry builders, which init builds in order. A null list means the property was
         * never set, which build treats differently from an empty list.
         */
        private List<MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>>> messagePartNRInformation;

        /**
         * There are three cases. With _copy true, each item of _other gets its own copy builder
         * parented to this builder, and nothing is stored. With _copy false, _other itself is
         * stored. With _other null, the builder starts empty.
         */
        public Builder(_B _parentBuilder, NonRepudiationInformation _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    if (_other.messagePartNRInformation == null) {
                        this.messagePartNRInformation = null;
                    } else {
                        this.messagePartNRInformation = new ArrayList<MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>>>();
                        for (MessagePartNRInformation _item: _other.messagePartNRInformation) {
                            this.messagePartNRInformation.add(((_item == null)?null:_item.newCopyBuilder(this)));
                        }
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Takes the same three cases as the plain constructor. In the copy case, the list is taken
         * only when the tree and mode select it, and the list's node is passed to each entry's
         * copy builder.
         */
        public Builder(_B _parentBuilder, NonRepudiationInformation _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree messagePartNRInformationPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messagePartNRInformation"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messagePartNRInformationPropertyTree!= null):((messagePartNRInformationPropertyTree == null)||(!messagePartNRInformationPropertyTree.isLeaf()))) {
                        if (_other.messagePartNRInformation == null) {
                            this.messagePartNRInformation = null;
                        } else {
                            this.messagePartNRInformation = new ArrayList<MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>>>();
                            for (MessagePartNRInformation _item: _other.messagePartNRInformation) {
                                this.messagePartNRInformation.add(((_item == null)?null:_item.newCopyBuilder(this, messagePartNRInformationPropertyTree, _propertyTreeUse)));
                            }
                        }
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the parent builder given at construction, or null for a top-level builder.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Builds each entry builder into a new list of matching size. The list is assigned only
         * when the builder holds one, so a builder that never touched the property leaves the
         * product's field null for the getter to create later.
         */
        protected<_P extends NonRepudiationInformation >_P init(_P _product) {
            if (this.messagePartNRInformation!= null) {
                final List<MessagePartNRInformation> messagePartNRInformation = new ArrayList<MessagePartNRInformation>(this.messagePartNRInformation.size());
                for (MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>> _item: this.messagePartNRInformation) {
                    messagePartNRInformation.add(_item.build());
                }
                _product.messagePartNRInformation = messagePartNRInformation;
            }
            return _product;
        }

        /**
         * Adds the given items to the value of "messagePartNRInformation"
         * 
         * @param messagePartNRInformation
         *     Items to add to the value of the "messagePartNRInformation" property
         */
        public NonRepudiationInformation.Builder<_B> addMessagePartNRInformation(Iterable<? extends MessagePartNRInformation> messagePartNRInformation) {
            // A null iterable adds nothing and does not create the list. Each item is wrapped
            // without copying (copy flag false), so the built product holds the same
            // MessagePartNRInformation objects. A null item gets an empty builder and builds a new
            // blank entry.
            if (messagePartNRInformation!= null) {
                if (this.messagePartNRInformation == null) {
                    this.messagePartNRInformation = new ArrayList<MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>>>();
                }
                for (MessagePartNRInformation _item: messagePartNRInformation) {
                    this.messagePartNRInformation.add(new MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "messagePartNRInformation" (any previous value being replaced)
         * 
         * @param messagePartNRInformation
         *     New value of "messagePartNRInformation" property.
         */
        public NonRepudiationInformation.Builder<_B> withMessagePartNRInformation(Iterable<? extends MessagePartNRInformation> messagePartNRInformation) {
            // Clears the existing list instead of replacing it, then appends. Example: a builder
            // holding two entries, given an empty or null iterable, ends with an empty list, so
            // build sets an empty list rather than null.
            if (this.messagePartNRInformation!= null) {
                this.messagePartNRInformation.clear();
            }
            return addMessagePartNRInformation(messagePartNRInformation);
        }

        /**
         * Adds the given items to the value of "messagePartNRInformation"
         * 
         * @param messagePartNRInformation
         *     Items to add to the value of the "messagePartNRInformation" property
         */
        public NonRepudiationInformation.Builder<_B> addMessagePartNRInformation(MessagePartNRInformation... messagePartNRInformation) {
            // Routes through the Iterable overload, so each argument is wrapped without copying in
            // the same way.
            addMessagePartNRInformation(Arrays.asList(messagePartNRInformation));
            return this;
        }

        /**
         * Sets the new value of "messagePartNRInformation" (any previous value being replaced)
         * 
         * @param messagePartNRInformation
         *     New value of "messagePartNRInformation" property.
         */
        public NonRepudiationInformation.Builder<_B> withMessagePartNRInformation(MessagePartNRInformation... messagePartNRInformation) {
            // Routes through the Iterable overload, so the list is cleared first and the arguments
            // are then appended in order.
            withMessagePartNRInformation(Arrays.asList(messagePartNRInformation));
            return this;
        }

        /**
         * Returns a new {@link org.oasis_open.docs.ebxml_bp.ebbp_signals_2.MessagePartNRInformation.Builder} to build an item to be added to the value of "messagePartNRInformation" property
         * 
         * Use {@link org.oasis_open.docs.ebxml_bp.ebbp_signals_2.MessagePartNRInformation.Builder#end()} to return to the current builder.
         * 
         * @return
         *     a new {@link org.oasis_open.docs.ebxml_bp.ebbp_signals_2.MessagePartNRInformation.Builder}
         */
        public MessagePartNRInformation.Builder<? extends NonRepudiationInformation.Builder<_B>> addMessagePartNRInformation() {
            // Appends a new empty element builder right away, so the entry keeps its position even
            // if more items are added before its end() is called. The entry is built together with
            // the rest when this builder builds.
            if (this.messagePartNRInformation == null) {
                this.messagePartNRInformation = new ArrayList<MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>>>();
            }
            final MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>> messagePartNRInformation_Builder = new MessagePartNRInformation.Builder<NonRepudiationInformation.Builder<_B>>(this, null, false);
            this.messagePartNRInformation.add(messagePartNRInformation_Builder);
            return messagePartNRInformation_Builder;
        }

        @Override
        public NonRepudiationInformation build() {
            // A stored instance takes precedence and is returned unchanged. Otherwise a new
            // instance is filled by init.
            if (_storedValue == null) {
                return this.init(new NonRepudiationInformation());
            } else {
                return _storedValue;
            }
        }

    }

    // Entry point for selecting properties of this type. _root() gives a selector created with no
    // root, parent or property name.
    public static class Select
        extends Selector<NonRepudiationInformation.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static NonRepudiationInformation.Select _root() {
            return new NonRepudiationInformation.Select();
        }

    }

    // Builds a tree of chosen properties for the copy methods. Its one child selector reuses
    // MessagePartNRInformation.Selector, so selections reach into every entry.
    public static class Selector <TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private MessagePartNRInformation.Selector<TRoot, NonRepudiationInformation.Selector<TRoot, TParent>> messagePartNRInformation = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Starts from the base class's children and adds the entry selector only if it was
            // requested. That selector's own children then select properties inside every entry.
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.messagePartNRInformation!= null) {
                products.put("messagePartNRInformation", this.messagePartNRInformation.init());
            }
            return products;
        }

        /**
         * The selector is created on the first call and reused after that, so repeated chains such
         * as messagePartNRInformation().reference() extend one shared node.
         */
        public MessagePartNRInformation.Selector<TRoot, NonRepudiationInformation.Selector<TRoot, TParent>> messagePartNRInformation() {
            return ((this.messagePartNRInformation == null)?this.messagePartNRInformation = new MessagePartNRInformation.Selector<TRoot, NonRepudiationInformation.Selector<TRoot, TParent>>(this._root, this, "messagePartNRInformation"):this.messagePartNRInformation);
        }

    }

}
