/*
 * UpgradeType is a JAXB-bound type holding a list of SupportedEnvType elements, with a fluent
 * Builder and a Selector. The Builder either wraps an existing instance or snapshots its list into
 * child builders whose parent is itself, and build() turns those child builders back into elements
 * through init(). The copy methods take an optional PropertyTree with INCLUDE or EXCLUDE to decide
 * whether supportedEnvelope is copied. Selector records which properties a caller picked and turns
 * them into the children of such a tree.
 */
package org.w3.soap;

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
 * Field access means JAXB reads and writes supportedEnvelope directly, bypassing the lazy
 * initialisation in the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpgradeType", propOrder = "supportedEnvelope")
public class UpgradeType {

    /**
     * Stays null until the getter runs or unmarshalling fills it; the copy paths keep null
     * distinct from an empty list.
     */
    @XmlElement(name = "SupportedEnvelope", required = true)
    protected List<SupportedEnvType> supportedEnvelope;

    /**
     * Gets the value of the supportedEnvelope property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the supportedEnvelope property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSupportedEnvelope().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SupportedEnvType }
     * 
     * @return
     *     The value of the supportedEnvelope property.
     */
    public List<SupportedEnvType> getSupportedEnvelope() {
        // Lazy creation means callers of the getter never see null, though the field itself may
        // still be null.
        if (supportedEnvelope == null) {
            supportedEnvelope = new ArrayList<SupportedEnvType>();
        }
        return this.supportedEnvelope;
    }

    /**
     * Replaces the builder's list outright, keeping a null list as null and each null item as a
     * null entry. Every other item becomes a child builder whose parent is _other, so its end()
     * leads back to _other.
     */
    public<_B >void copyTo(Builder<_B>  _other) {
        if (this.supportedEnvelope == null) {
            _other.supportedEnvelope = null;
        } else {
            _other.supportedEnvelope = new ArrayList<SupportedEnvType.Builder<Builder<_B>>>();
            for (SupportedEnvType _item: this.supportedEnvelope) {
                _other.supportedEnvelope.add((_item == null)?null:_item.newCopyBuilder(_other));
            }
        }
    }

    /**
     * Passing true for copy makes the builder snapshot the list into child builders instead of
     * storing this instance.
     */
    public<_B >Builder<_B>  newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    public Builder<Void>  newCopyBuilder() {
        return newCopyBuilder(null);
    }

    /**
     * With no source instance, _storedValue is null, so build() creates a fresh UpgradeType from
     * whatever is added.
     */
    public static Builder<Void>  builder() {
        return new Builder<Void>(null, null, false);
    }

    public static<_B >Builder<_B>  copyOf(UpgradeType _other) {
        // The builder starts empty with no parent, and copyTo then fills it, so build() yields a
        // new instance rather than _other.
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public<_B >void copyTo(Builder<_B>  _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree supportedEnvelopePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("supportedEnvelope"));
        // With INCLUDE, the list is copied only when the tree names supportedEnvelope. With
        // EXCLUDE, it is copied unless the tree marks it as a leaf; a non-leaf subtree is passed
        // on to each item. For example, EXCLUDE with a null tree copies everything, INCLUDE with a
        // null tree copies nothing, and a skipped property leaves the builder's list untouched.
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(supportedEnvelopePropertyTree!= null):((supportedEnvelopePropertyTree == null)||(!supportedEnvelopePropertyTree.isLeaf())))) {
            if (this.supportedEnvelope == null) {
                _other.supportedEnvelope = null;
            } else {
                _other.supportedEnvelope = new ArrayList<SupportedEnvType.Builder<Builder<_B>>>();
                for (SupportedEnvType _item: this.supportedEnvelope) {
                    _other.supportedEnvelope.add((_item == null)?null:_item.newCopyBuilder(_other, supportedEnvelopePropertyTree, _propertyTreeUse));
                }
            }
        }
    }

    public<_B >Builder<_B>  newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void>  newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >Builder<_B>  copyOf(UpgradeType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    public static Builder<Void>  copyExcept(UpgradeType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static Builder<Void>  copyOnly(UpgradeType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    public static class Builder<_B >
        implements Buildable
    {

        /**
         * Returned by end() so chained calls can climb back to the enclosing builder; null for
         * top-level builders.
         */
        protected final _B _parentBuilder;
        /**
         * When set, build() returns this same instance, and items added through this builder are
         * not applied to it.
         */
        protected final UpgradeType _storedValue;
        /**
         * Child builders for the elements; null means the property was never set, and init() then
         * leaves the product's field alone.
         */
        private List<SupportedEnvType.Builder<Builder<_B>>> supportedEnvelope;

        /**
         * Three modes: a null source gives an empty builder, copy true snapshots the source list,
         * and copy false keeps the source itself for build().
         */
        public Builder(_B _parentBuilder, UpgradeType _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    if (_other.supportedEnvelope == null) {
                        this.supportedEnvelope = null;
                    } else {
                        this.supportedEnvelope = new ArrayList<SupportedEnvType.Builder<Builder<_B>>>();
                        for (SupportedEnvType _item: _other.supportedEnvelope) {
                            this.supportedEnvelope.add((_item == null)?null:_item.newCopyBuilder(this));
                        }
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(_B _parentBuilder, UpgradeType _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree supportedEnvelopePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("supportedEnvelope"));
                    // Same INCLUDE/EXCLUDE test as copyTo; if it fails, the list stays null, so
                    // the built product leaves supportedEnvelope unset.
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(supportedEnvelopePropertyTree!= null):((supportedEnvelopePropertyTree == null)||(!supportedEnvelopePropertyTree.isLeaf())))) {
                        if (_other.supportedEnvelope == null) {
                            this.supportedEnvelope = null;
                        } else {
                            this.supportedEnvelope = new ArrayList<SupportedEnvType.Builder<Builder<_B>>>();
                            for (SupportedEnvType _item: _other.supportedEnvelope) {
                                this.supportedEnvelope.add((_item == null)?null:_item.newCopyBuilder(this, supportedEnvelopePropertyTree, _propertyTreeUse));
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

        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Builds every child builder in order into a new list sized to match and assigns it to the
         * product. The generic product type lets subclasses pass their own instance in.
         */
        protected<_P extends UpgradeType >_P init(_P _product) {
            if (this.supportedEnvelope!= null) {
                final List<SupportedEnvType> supportedEnvelope = new ArrayList<SupportedEnvType>(this.supportedEnvelope.size());
                for (SupportedEnvType.Builder<Builder<_B>> _item: this.supportedEnvelope) {
                    supportedEnvelope.add(_item.build());
                }
                _product.supportedEnvelope = supportedEnvelope;
            }
            return _product;
        }

        /**
         * Adds the given items to the value of the "supportedEnvelope" property
         * 
         * @param supportedEnvelope
         *     Items to add to the value of the "supportedEnvelope" property
         */
        public Builder<_B> addSupportedEnvelope(Iterable<? extends SupportedEnvType> supportedEnvelope) {
            // A null iterable is ignored. Each item is wrapped in a child builder with copy false
            // rather than copied, and is appended after any existing entries.
            if (supportedEnvelope!= null) {
                if (this.supportedEnvelope == null) {
                    this.supportedEnvelope = new ArrayList<SupportedEnvType.Builder<Builder<_B>>>();
                }
                for (SupportedEnvType _item: supportedEnvelope) {
                    this.supportedEnvelope.add(new SupportedEnvType.Builder<Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new list to the "supportedEnvelope" property (i.e. invokes {@link #addSupportedEnvelope(Iterable)}, after clearing any existing values).
         * 
         * @param  supportedEnvelope
         *     Items to add to the value of the "supportedEnvelope" property
         */
        public Builder<_B> withSupportedEnvelope(Iterable<? extends SupportedEnvType> supportedEnvelope) {
            // Clears in place instead of nulling, so an earlier list object is reused. If the list
            // was null and the argument is null, the property stays unset.
            if (this.supportedEnvelope!= null) {
                this.supportedEnvelope.clear();
            }
            return addSupportedEnvelope(supportedEnvelope);
        }

        /**
         * Adds the given items to the value of the "supportedEnvelope" property
         * 
         * @param supportedEnvelope
         *     Items to add to the value of the "supportedEnvelope" property
         */
        public Builder<_B> addSupportedEnvelope(SupportedEnvType... supportedEnvelope) {
            // The varargs array is viewed as a list and passed to the Iterable overload, so the
            // append rules are the same.
            addSupportedEnvelope(Arrays.asList(supportedEnvelope));
            return this;
        }

        /**
         * Sets the new list to the "supportedEnvelope" property (i.e. invokes {@link #withSupportedEnvelope(Iterable)}, after clearing any existing values).
         * 
         * @param  supportedEnvelope
         *     Items to add to the value of the "supportedEnvelope" property
         */
        public Builder<_B> withSupportedEnvelope(SupportedEnvType... supportedEnvelope) {
            // Delegates to the Iterable form, which clears first and then appends.
            withSupportedEnvelope(Arrays.asList(supportedEnvelope));
            return this;
        }

        /**
         * Returns a new {@link SupportedEnvType.Builder} to be used for an item added to the "supportedEnvelope" property
         * <p>
         * Use {@link SupportedEnvType.Builder#end()} to return to the current builder.
         * 
         */
        public SupportedEnvType.Builder<? extends Builder<_B>> addSupportedEnvelope() {
            // The blank child builder is appended right away, so it takes its position now and
            // appears in the built list even if end() is never called.
            if (supportedEnvelope == null) {
                this.supportedEnvelope = new ArrayList<SupportedEnvType.Builder<Builder<_B>>>();
            }
            final SupportedEnvType.Builder<Builder<_B>> supportedEnvelope_Builder = new SupportedEnvType.Builder<Builder<_B>>(this, null, false);
            this.supportedEnvelope.add(supportedEnvelope_Builder);
            return supportedEnvelope_Builder;
        }

        @Override
        public UpgradeType build() {
            // A wrapped instance is returned as-is; otherwise a new UpgradeType is populated from
            // the child builders.
            if (_storedValue == null) {
                return this.init(new UpgradeType());
            } else {
                return ((UpgradeType) _storedValue);
            }
        }

    }

    /**
     * Root selector with no parent and no property name; _root() is the public way to start a
     * selection chain.
     */
    public static class Select
        extends UpgradeType.Selector<UpgradeType.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static UpgradeType.Select _root() {
            return new UpgradeType.Select();
        }

    }

    /**
     * Records chosen properties as a chain of selectors sharing one root; buildChildren() turns
     * the chosen ones into PropertyTree children.
     */
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ? >, TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private SupportedEnvType.Selector<TRoot, UpgradeType.Selector<TRoot, TParent>> supportedEnvelope = null;

        public Selector(TRoot _root, TParent _parent, String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Children from the superclass come first, and supportedEnvelope is added only if its
            // selector was ever requested.
            final Map<String, PropertyTree> _products = new HashMap<String, PropertyTree>();
            _products.putAll(super.buildChildren());
            if (this.supportedEnvelope!= null) {
                _products.put("supportedEnvelope", this.supportedEnvelope.init());
            }
            return _products;
        }

        public SupportedEnvType.Selector<TRoot, UpgradeType.Selector<TRoot, TParent>> supportedEnvelope() {
            // Creates the child selector on first use and returns the same one afterwards, so
            // repeated calls add to one shared selection.
            return ((this.supportedEnvelope == null)?this.supportedEnvelope = new SupportedEnvType.Selector<TRoot, UpgradeType.Selector<TRoot, TParent>>(this._root, this, "supportedEnvelope"):this.supportedEnvelope);
        }

    }

}
