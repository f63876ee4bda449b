/*
 * Holds the list of Property elements for the MessageProperties XML type, which JAXB binds
 * straight to the field. The nested Builder either deep-copies an instance, turning each Property
 * into a child Property builder with this builder as its parent, or wraps an existing instance
 * unchanged. build() then assembles a new object from those child builders, or returns the wrapped
 * one. The copy methods that take a PropertyTree and an include or exclude mode decide whether the
 * "property" list is copied at all. Selector and Select build such a tree by chaining property()
 * calls and collecting them in buildChildren().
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
 * <p>Java class for MessageProperties complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="MessageProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}Property" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageProperties", propOrder = {
        "property"
})
public class MessageProperties {

    // Stays null until getProperty() or a builder assigns it; the copy code keeps a null list
    // distinct from an empty one.
    @XmlElement(name = "Property", required = true)
    protected List<Property> property;

    /**
     * Gets the value of the property property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link Property }
     */
    public List<Property> getProperty() {
        // Because of this lazy creation getProperty() never returns null, though the field itself
        // may still be null when read directly.
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return this.property;
    }

    // A null source list is copied as null, not as an empty list. Each non-null item becomes a
    // child builder whose parent is _other, and null items are kept as null entries in the same
    // position.
    public <_B> void copyTo(Builder<_B> _other) {
        if (property == null) {
            _other.property = null;
        } else {
            _other.property = new ArrayList<Property.Builder<Builder<_B>>>();
            for (Property _item : property) {
                _other.property.add(((_item == null) ? null : _item.newCopyBuilder(_other)));
            }
        }
    }

    // Passes true for copy, so the builder holds its own child builders instead of keeping a
    // reference to this instance.
    public <_B> Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // With no source, build() yields a new MessageProperties whose list stays null unless
    // properties are added.
    public static Builder<Void> builder() {
        return new Builder<Void>(null, null, false);
    }

    // The builder is created empty, so its stored value is null and build() creates a fresh object
    // from the copied child builders.
    public static <_B> Builder<_B> copyOf(MessageProperties _other) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public <_B> void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree propertyPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("property"));
        // In INCLUDE mode the list is copied only if the tree has a "property" entry. In EXCLUDE
        // mode it is skipped only when that entry is a leaf; a non-leaf entry means only some
        // sub-properties are excluded, so the subtree is passed down to each item. For example,
        // EXCLUDE with a leaf "property" entry leaves _other.property untouched.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? propertyPropertyTree != null : ((propertyPropertyTree == null) || (!propertyPropertyTree.isLeaf()))) {
            if (property == null) {
                _other.property = null;
            } else {
                _other.property = new ArrayList<Property.Builder<Builder<_B>>>();
                for (Property _item : property) {
                    _other.property.add(((_item == null) ? null : _item.newCopyBuilder(_other, propertyPropertyTree, _propertyTreeUse)));
                }
            }
        }
    }

    public <_B> Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static <_B> Builder<_B> copyOf(MessageProperties _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Both helpers fix the mode and delegate to copyOf, so they share its filtering rule.
    public static Builder<Void> copyExcept(MessageProperties _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static Builder<Void> copyOnly(MessageProperties _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Works in two modes. In copy mode it holds one child builder per Property. In wrap mode
    // _storedValue is set and build() returns that object as is, ignoring any properties added to
    // this builder.
    public static class Builder<_B>
            implements Buildable {

        protected final _B _parentBuilder;
        protected final MessageProperties _storedValue;
        private List<Property.Builder<Builder<_B>>> property;

        /**
         * When _copy is false the source is only stored, and the list of child builders stays
         * null.
         */
        public Builder(_B _parentBuilder, MessageProperties _other, boolean _copy) {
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

        public Builder(_B _parentBuilder, MessageProperties _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree propertyPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("property"));
                        // Same include or exclude test as copyTo; when it fails, property stays
                        // null and init() leaves the product's list unset.
                        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? propertyPropertyTree != null : ((propertyPropertyTree == null) || (!propertyPropertyTree.isLeaf()))) {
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
         * Returns null for top-level builders, which have no parent.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Overwrites the product's list only when this builder's list is non-null, building each
         * child in order, so a null builder list leaves the product's field as it was.
         */
        protected<_P extends MessageProperties > _P init(_P _product) {
            if (this.property != null) {
                final List<Property> property = new ArrayList<Property>(this.property.size());
                for (Property.Builder<Builder<_B>> _item: this.property) {
                    property.add(_item.build());
                }
                _product.property = property;
            }
            return _product;
        }

        /**
         * A null iterable is ignored. Each given Property is wrapped with copy set to false, with
         * this builder as parent.
         */
        public Builder<_B> addProperty(Iterable<? extends Property> property) {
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
         * Clears any existing entries before adding. Passing null still clears a non-null list, so
         * build() then yields an empty list rather than a null one.
         */
        public Builder<_B> withProperty(Iterable<? extends Property> property) {
            if (this.property!= null) {
                this.property.clear();
            }
            return addProperty(property);
        }

        /**
         * The varargs forms wrap the array with Arrays.asList and reuse the Iterable overloads.
         */
        public Builder<_B> addProperty(Property... property) {
            addProperty(Arrays.asList(property));
            return this;
        }

        public Builder<_B> withProperty(Property... property) {
            withProperty(Arrays.asList(property));
            return this;
        }

    /**
     * Returns a blank child builder that is already appended to the list, so the caller fills it
     * in after this call instead of adding it separately.
     */
    public Property.Builder<? extends Builder<_B>> addProperty() {
      if ( property == null ) {
         property = new ArrayList<Property.Builder<Builder<_B>>>();
      }

      Property.Builder<Builder<_B>> property_Builder = new Property.Builder<Builder<_B>>( this, null, false );
      property.add( property_Builder );
      return property_Builder;
    }

        @Override
        public MessageProperties build() {
            // A stored value exists only in wrap mode; otherwise a new instance is filled from the
            // child builders.
            if (_storedValue == null) {
                return this.init(new MessageProperties());
            } else {
                return ((MessageProperties) _storedValue);
            }
        }

    }

    // Root selector with no parent or property name; _root() is the entry point for building a
    // PropertyTree over this type.
    public static class Select
            extends Selector<MessageProperties.Select, Void> {

        Select() {
            super(null, null, null);
        }

        public static Select _root() {
            return new Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?>, TParent >
            extends com.kscs.util.jaxb.Selector<TRoot, TParent>  {

        /**
         * Created on first call to property() and reused afterwards.
         */
        private Property.Selector<TRoot, MessageProperties.Selector<TRoot, TParent>> property = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Keeps the parent's children and adds the "property" key only if property() was
            // called, which is the same key the copy methods look up.
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.property!= null) {
                products.put("property", this.property.init());
            }
            return products;
        }

        public Property.Selector<TRoot, MessageProperties.Selector<TRoot, TParent>> property() {
            // Repeated calls return the same child selector, so selections made through it add up
            // instead of being replaced.
            return ((this.property == null)?this.property = new Property.Selector<TRoot, MessageProperties.Selector<TRoot, TParent>>(this._root, this, "property"):this.property);
        }

    }

}
