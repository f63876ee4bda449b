/*
 * Holds the list of Property entries for a message part as a JAXB-bound object, with a fluent
 * builder and selector like those on PartInfo. The list is created lazily by getProperty and
 * handed out live, so callers add to it directly. Copies and builds go element by element: each
 * Property becomes its own child builder, and build() rebuilds the whole list from those builders
 * in order. The PropertyTree overloads apply include/exclude filtering to the single property
 * field and pass its subtree to every element.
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
 * Only one child element, Property, which repeats; field access binds the list directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartProperties", propOrder = {
    "property"
})
public class PartProperties {

    // Marked required in the schema mapping, but the class does not check that the list is
    // non-empty. It stays null until getProperty is first called or a builder assigns it.
    @XmlElement(name = "Property", required = true)
    protected List<Property> property;

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Property }
     * 
     * 
     */
    public List<Property> getProperty() {
        // Because of lazy creation, a built object with no properties returns an empty list rather
        // than null, and the first call stores that list in the field.
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return this.property;
    }

    // Replaces _other's list with a new one holding a copy builder per item, in the same order,
    // with null items kept as null. A null list here sets _other's list to null, discarding
    // anything already added to it.
    public<_B >void copyTo(Builder<_B> _other) {
        if (this.property == null) {
            _other.property = null;
        } else {
            _other.property = new ArrayList<Property.Builder<Builder<_B>>>();
            for (Property _item: property) {
                _other.property.add(((_item == null)?null:_item.newCopyBuilder(_other)));
            }
        }
    }

    // Returns a builder pre-filled with an item-by-item copy, attached to the given parent for
    // end().
    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // Empty builder; build() yields an object whose list stays null until getProperty is called.
    public static Builder<Void> builder() {
        return new Builder<Void>(null, null, false);
    }

    // Fills a fresh parentless builder through copyTo; a null _other fails with
    // NullPointerException there.
    public static<_B >Builder<_B> copyOf(PartProperties _other) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Filtered copy of the single property. With INCLUDE the list is copied only if the tree has a
    // "property" entry; with EXCLUDE it is copied unless that entry is a leaf. The same subtree
    // goes to every list item, so an exclusion under "property" applies to each Property alike.
    // When the test fails, _other's list is left as it was.
    public<_B >void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree propertyPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("property"));
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(propertyPropertyTree!= null):((propertyPropertyTree == null)||(!propertyPropertyTree.isLeaf())))) {
            if (this.property == null) {
                _other.property = null;
            } else {
                _other.property = new ArrayList<Property.Builder<Builder<_B>>>();
                for (Property _item: property) {
                    _other.property.add(((_item == null)?null:_item.newCopyBuilder(_other, propertyPropertyTree, _propertyTreeUse)));
                }
            }
        }
    }

    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    // Since the builder starts empty, a list the tree rules out stays null in the result.
    public static<_B >Builder<_B> copyOf(PartProperties _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies the list unless the tree has a leaf "property" entry.
    public static Builder<Void> copyExcept(PartProperties _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies the list only if the tree has a "property" entry.
    public static Builder<Void> copyOnly(PartProperties _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Holds either a wrapped PartProperties that build() returns unchanged, or a list of per-item
    // child builders that build() turns into a new list.
    public static class Builder<_B >implements Buildable
    {

        protected final _B _parentBuilder;
        protected final PartProperties _storedValue;
        /**
         * Null means never set; build() then leaves the product's list null.
         */
        private List<Property.Builder<Builder<_B>>> property;

        /**
         * Copy mode gives each source item its own copy builder; non-copy mode stores _other
         * itself and leaves the list null.
         */
        public Builder(_B _parentBuilder, PartProperties _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    if (_other.property == null) {
                        this.property = null;
                    } else {
                        this.property = new ArrayList<Property.Builder<Builder<_B>>>();
                        for (Property _item: _other.property) {
                            this.property.add(((_item == null)?null:_item.newCopyBuilder(this)));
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
         * Filtered version of the copy constructor; when the tree rules the property out, the list
         * stays null.
         */
        @SuppressWarnings("unchecked")
        public Builder(_B _parentBuilder, PartProperties _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree propertyPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("property"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(propertyPropertyTree!= null):((propertyPropertyTree == null)||(!propertyPropertyTree.isLeaf())))) {
                        if (_other.property == null) {
                            this.property = null;
                        } else {
                            this.property = new ArrayList<Property.Builder<Builder<_B>>>();
                            for (Property _item: _other.property) {
                                this.property.add(((_item == null)?null:_item.newCopyBuilder(this, propertyPropertyTree, _propertyTreeUse)));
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
         * Returns the parent given at construction, or null for a top-level builder.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Builds each item builder in order into a list sized to match, and assigns it only when
         * this builder has a list; an existing but empty builder list yields an empty product
         * list.
         */
        protected<_P extends PartProperties >_P init(_P _product) {
            if (this.property!= null) {
                final List<Property> property = new ArrayList<Property>(this.property.size());
                for (Property.Builder<Builder<_B>> _item: this.property) {
                    property.add(_item.build());
                }
                _product.property = property;
            }
            return _product;
        }

        /**
         * Adds the given items to the value of "property"
         * 
         * @param property
         *     Items to add to the value of the "property" property
         */
        public Builder<_B> addProperty(Iterable<? extends Property> property) {
            // Null input is ignored. Each item is wrapped with the copy flag false rather than
            // copied, and appended after existing entries, so calls with [a] and then [b] give [a,
            // b].
            if (property!= null) {
                if (this.property == null) {
                    this.property = new ArrayList<Property.Builder<Builder<_B>>>();
                }
                for (Property _item: property) {
                    this.property.add(new Property.Builder<Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "property" (any previous value will be replaced)
         * 
         * @param property
         *     New value of the "property" property.
         */
        public Builder<_B> withProperty(Iterable<? extends Property> property) {
            // An existing list is cleared in place rather than reset to null, so replacing with an
            // empty Iterable leaves an empty list and build() produces an empty, not null, list.
            if (this.property!= null) {
                this.property.clear();
            }
            return addProperty(property);
        }

        /**
         * Adds the given items to the value of "property"
         * 
         * @param property
         *     Items to add to the value of the "property" property
         */
        public Builder<_B> addProperty(Property... property) {
            // Views the array as a list and delegates, so items keep their argument order.
            addProperty(Arrays.asList(property));
            return this;
        }

        /**
         * Sets the new value of "property" (any previous value will be replaced)
         * 
         * @param property
         *     New value of the "property" property.
         */
        public Builder<_B> withProperty(Property... property) {
            // Delegates to the Iterable form, so existing entries are cleared before the new ones
            // are added.
            withProperty(Arrays.asList(property));
            return this;
        }

        /**
         * Returns a new builder to be used to add an item to the list of "property"
         * Use {@link Property.Builder#end()} to return to the current builder.
         * 
         */
        public Property.Builder<? extends Builder<_B>> addProperty() {
            // Appends an empty item builder immediately, so its position in the list is fixed at
            // this call even though its content is filled in later, before end().
            if (this.property == null) {
                this.property = new ArrayList<Property.Builder<Builder<_B>>>();
            }
            final Property.Builder<Builder<_B>> property_Builder = new Property.Builder<Builder<_B>>(this, null, false);
            this.property.add(property_Builder);
            return property_Builder;
        }

        /**
         * Returns the wrapped instance when one is stored; otherwise creates a new PartProperties
         * and fills its list through init.
         */
        @Override
        public PartProperties build() {
            if (_storedValue == null) {
                return this.init(new PartProperties());
            } else {
                return ((PartProperties) _storedValue);
            }
        }

    }

    // Root selector for PartProperties paths; it names itself as the root type and has Void as
    // parent.
    public static class Select
        extends org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Selector<org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        /**
         * Entry point for choosing PartProperties paths, for example _root().property() to mark
         * the list.
         */
        public static org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Select _root() {
            return new org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Select();
        }

    }

    // Records whether the caller touched the property list; the field stays null until property()
    // is called.
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ? >, TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.Property.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Selector<TRoot, TParent>> property = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        /**
         * Adds a "property" entry only if property() was called, on top of whatever the base class
         * contributes.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.property!= null) {
                products.put("property", this.property.init());
            }
            return products;
        }

        /**
         * Created on first call and reused after that, so later calls extend the same path into
         * each Property.
         */
        public org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.Property.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Selector<TRoot, TParent>> property() {
            return ((this.property == null)?this.property = new org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.Property.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Selector<TRoot, TParent>>(this._root, this, "property"):this.property);
        }

    }

}
