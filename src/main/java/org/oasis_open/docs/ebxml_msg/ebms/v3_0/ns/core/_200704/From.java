/*
 * Models a sender party as an ordered list of PartyId values plus a role string, bound to XML by
 * JAXB through direct field access, and wraps it in a fluent builder and a property-path selector.
 * Copying runs one way: a From instance feeds a Builder through copyTo or the copying Builder
 * constructors, each PartyId becoming a nested builder whose parent is the From builder, and
 * build() turns the builders back into objects. A PropertyTree made through Selector can restrict
 * which properties a copy takes, with INCLUDE or EXCLUDE deciding how the tree is read.
 */
package org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704;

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
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for From complex type.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="From">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}PartyId" maxOccurs="unbounded"/>
 *         &lt;element name="Role" type="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}Role"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "From", propOrder = {
    "partyId",
    "role"
})
@SuppressWarnings("all")
public class From {

    // The schema allows one or more entries, and JAXB writes them before Role, following
    // propOrder; the field is null until read through getPartyId or set by unmarshalling or a
    // builder.
    @XmlElement(name = "PartyId", required = true)
    protected List<PartyId> partyId;
    // The schema marks Role as required, yet nothing in this class checks it for null.
    @XmlElement(name = "Role", required = true)
    protected String role;

    /**
     * Gets the value of the partyId property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the partyId property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getPartyId().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link PartyId }</p>
     * 
     * 
     */
    public List<PartyId> getPartyId() {
        // Lazy creation makes the getter hand back the field itself, so items added to the result
        // stay in this object.
        if (partyId == null) {
            partyId = new ArrayList<PartyId>();
        }
        return this.partyId;
    }

    /**
     * Gets the value of the role property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRole() {
        return role;
    }

    /**
     * Sets the value of the role property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRole(String value) {
        this.role = value;
    }

    // Deep-copies into the given builder, replacing both of its properties: the list becomes new
    // child builders, each made by newCopyBuilder with that builder as parent, while the role
    // string is shared.
    public<_B >void copyTo(From.Builder<_B> _other) {
        // A null list stays null rather than empty, so the builder's product also ends with no
        // list.
        if (this.partyId == null) {
            _other.partyId = null;
        } else {
            _other.partyId = new ArrayList<PartyId.Builder<From.Builder<_B>>>();
            for (PartyId _item: this.partyId) {
                // Null entries are kept as null at the same position, so order and count match the
                // source.
                _other.partyId.add(((_item == null)?null:_item.newCopyBuilder(_other)));
            }
        }
        _other.role = this.role;
    }

    // Passing true makes the Builder copy the fields now instead of wrapping this instance, so
    // later changes to this object do not show in the builder.
    public<_B >From.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new From.Builder<_B>(_parentBuilder, this, true);
    }

    // Top-level variant: end() on the result returns null.
    public From.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // Starts from nothing; build() on an untouched builder gives a From with a null list and a
    // null role.
    public static From.Builder<Void> builder() {
        return new From.Builder<Void>(null, null, false);
    }

    // Gives the same field values as newCopyBuilder() but lets the caller choose the parent type,
    // with no parent set; a null argument throws NullPointerException at the copyTo call.
    public static<_B >From.Builder<_B> copyOf(From _other) {
        From.Builder<_B> _newBuilder = new From.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Filtered copy: each property is taken or skipped according to the PropertyTree, and the
    // partyId subtree is passed down so each PartyId is filtered the same way.
    public<_B >void copyTo(From.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {

        PropertyTree partyIdPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("partyId"));
        // With INCLUDE the list is copied only when the tree names partyId. With any other use,
        // null included, it is copied unless the tree names it as a leaf; a non-leaf entry
        // excludes only nested properties. Example: EXCLUDE with a tree holding only role as a
        // leaf copies partyId and skips role, while INCLUDE with a null tree copies nothing.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(partyIdPropertyTree!= null):((partyIdPropertyTree == null)||(!partyIdPropertyTree.isLeaf()))) {
            if (this.partyId == null) {
                _other.partyId = null;
            } else {
                _other.partyId = new ArrayList<PartyId.Builder<From.Builder<_B>>>();
                for (PartyId _item: this.partyId) {
                    _other.partyId.add(((_item == null)?null:_item.newCopyBuilder(_other, partyIdPropertyTree, _propertyTreeUse)));
                }
            }
        }
        PropertyTree rolePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("role"));
        // A skipped property keeps whatever value the target builder already had.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(rolePropertyTree!= null):((rolePropertyTree == null)||(!rolePropertyTree.isLeaf()))) {
            _other.role = this.role;
        }
    }

    // Uses the filtering constructor, so the choice of fields is made when the builder is created.
    public<_B >From.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new From.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public From.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    // Needs a non-null source; the new builder starts empty, so filtered-out fields stay null.
    public static<_B >From.Builder<_B> copyOf(From _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        From.Builder<_B> _newBuilder = new From.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies everything except the leaf paths named in the tree.
    public static Builder<Void> copyExcept(From _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the paths named in the tree.
    public static Builder<Void> copyOnly(From _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Either holds its own field values or wraps a finished instance; _B is the type end()
    // returns, which lets a child builder hand control back to its parent in a chain.
    public static class Builder<_B >implements Buildable
    {

        /**
         * Null for top-level builders.
         */
        protected final _B _parentBuilder;
        /**
         * Set only when constructed with a source and copy false; build() then returns that
         * instance unchanged, and values given through the with and add methods are not used.
         */
        protected final From _storedValue;
        /**
         * Holds child builders rather than PartyId objects so nested values can still be edited;
         * null means no list was set.
         */
        private List<PartyId.Builder<From.Builder<_B>>> partyId;
        private String role;

        /**
         * Three cases: no source gives an empty builder, copy true copies fields the same way as
         * From.copyTo, and copy false stores the source for build() to return.
         */
        public Builder(_B _parentBuilder, From _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    if (_other.partyId == null) {
                        this.partyId = null;
                    } else {
                        this.partyId = new ArrayList<PartyId.Builder<From.Builder<_B>>>();
                        for (PartyId _item: _other.partyId) {
                            this.partyId.add(((_item == null)?null:_item.newCopyBuilder(this)));
                        }
                    }
                    this.role = _other.role;
                } else {
                    // The builder's own fields stay at their defaults in this case.
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Works like the three-argument constructor, but each property must pass the same
         * INCLUDE/EXCLUDE test as the filtered copyTo, and properties that fail it stay null.
         */
        public Builder(_B _parentBuilder, From _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    PropertyTree partyIdPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("partyId"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(partyIdPropertyTree!= null):((partyIdPropertyTree == null)||(!partyIdPropertyTree.isLeaf()))) {
                        if (_other.partyId == null) {
                            this.partyId = null;
                        } else {
                            this.partyId = new ArrayList<PartyId.Builder<From.Builder<_B>>>();
                            for (PartyId _item: _other.partyId) {
                                this.partyId.add(((_item == null)?null:_item.newCopyBuilder(this, partyIdPropertyTree, _propertyTreeUse)));
                            }
                        }
                    }
                    PropertyTree rolePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("role"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(rolePropertyTree!= null):((rolePropertyTree == null)||(!rolePropertyTree.isLeaf()))) {
                        this.role = _other.role;
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the parent given at construction, ending a nested chain.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Generic so a subclass builder can fill a product of its own type; each child builder's
         * build() runs here, so nested values are fixed only at this point.
         */
        protected<_P extends From >_P init(_P _product) {
            // Without a list the product's field is left as it was, which for a new From is null.
            if (this.partyId!= null) {
                final List<PartyId> partyId = new ArrayList<PartyId>(this.partyId.size());
                for (PartyId.Builder<From.Builder<_B>> _item: this.partyId) {
                    partyId.add(_item.build());
                }
                _product.partyId = partyId;
            }
            // Role is assigned even when null, overwriting the product's value.
            _product.role = this.role;
            return _product;
        }

        /**
         * Appends rather than replaces, and a null iterable is ignored; each item is wrapped
         * without copying, so the built list holds the same PartyId objects.
         */
        public From.Builder<_B> addPartyId(Iterable<? extends PartyId> partyId) {
            if (partyId!= null) {
                if (this.partyId == null) {
                    this.partyId = new ArrayList<PartyId.Builder<From.Builder<_B>>>();
                }
                for (PartyId _item: partyId) {
                    this.partyId.add(new PartyId.Builder<From.Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        public From.Builder<_B> withPartyId(Iterable<? extends PartyId> partyId) {
            if (this.partyId!= null) {
                // Clearing instead of nulling means a later null argument still leaves an empty
                // list, so build() gives an empty list, not null.
                this.partyId.clear();
            }
            return addPartyId(partyId);
        }

        /**
         * Varargs form that delegates to the Iterable overload.
         */
        public From.Builder<_B> addPartyId(PartyId... partyId) {
            addPartyId(Arrays.asList(partyId));
            return this;
        }

        public From.Builder<_B> withPartyId(PartyId... partyId) {
            withPartyId(Arrays.asList(partyId));
            return this;
        }

        /**
         * Appends a new, empty "PartyId" builder to the list
         * 
         * @return
         *     the new "PartyId" builder; its <code>end()</code> returns this builder
         */
        public PartyId.Builder<? extends From.Builder<_B>> addPartyId() {
            // Same check as the other add methods, so the first call creates the list.
            if (partyId == null) {
                this.partyId = new ArrayList<PartyId.Builder<From.Builder<_B>>>();
            }
            PartyId.Builder<From.Builder<_B>> partyId_Builder = new PartyId.Builder<From.Builder<_B>>(this, null, false);
            this.partyId.add(partyId_Builder);
            return partyId_Builder;
        }

        /**
         * Sets the new value of "role" (any previous value will be replaced)
         * 
         * @param role
         *     New value of the "role" property.
         * @return
         *     <code>this</code> builder for chaining
         */
        public From.Builder<_B> withRole(String role) {
            this.role = role;
            return this;
        }

        /**
         * 
         * @return
         *     A new instance of From.
         */
        @Override
        public From build() {
            // Creates a new From on each call when nothing is stored, so repeated calls give
            // separate objects.
            if (_storedValue == null) {
                return this.init(new From());
            } else {
                return _storedValue;
            }
        }

    }

    // Root of a selector path, with no root, parent or property name and Void as parent type;
    // _root() is its public entry point because the constructor is package-private.
    public static class Select
        extends org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.From.Selector<Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static Select _root() {
            return new Select();
        }

    }

    /**
     * 
     * Similar to {@link org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.From.Builder} but has no required fields, so building can take place at any level.
     * @param <TRoot>
     *     This is a phantom type, use for guiding IDE auto-completion only. To get the runtime object, you must invoke init().
     * @param <TParent>
     *     This is a phantom type, use for guiding IDE auto-completion only. To get the runtime object, you must invoke init().
     */
    public static class Selector <TRoot extends com.kscs.util.jaxb.Selector <TRoot, ?>, TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        /**
         * Child selectors start null and are made on first access, so only properties a caller
         * touched appear in the built tree; the partyId child is a PartyId selector, which allows
         * paths into PartyId's own properties.
         */
        private org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartyId.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.From.Selector<TRoot, TParent>> partyId = null;
        private com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.From.Selector<TRoot, TParent>> role = null;

        /**
         * propertyName is the key this selector gets in its parent's tree.
         */
        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        /**
         * Merges the children the base class reports with one entry per touched property, each
         * built by calling init() on its selector.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.partyId!= null) {
                products.put("partyId", this.partyId.init());
            }
            if (this.role!= null) {
                products.put("role", this.role.init());
            }
            return products;
        }

        /**
         * Repeated calls return the same selector, so paths chained from it build one shared
         * subtree.
         */
        public org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartyId.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.From.Selector<TRoot, TParent>> partyId() {
            return ((this.partyId == null)?this.partyId = new org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartyId.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.From.Selector<TRoot, TParent>>(this._root, this, "partyId"):this.partyId);
        }

        /**
         * Role has no nested properties, so it gets a plain base selector rather than a typed one.
         */
        public com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.From.Selector<TRoot, TParent>> role() {
            return ((this.role == null)?this.role = new com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.From.Selector<TRoot, TParent>>(this._root, this, "role"):this.role);
        }

    }

}
