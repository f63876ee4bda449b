/*
 * Maps a SOAP fault to Java for JAXB: a required qualified fault code and fault string, an
 * optional actor held as a URI string and an optional nested detail, plus a fluent builder and
 * property selectors. A Fault.Builder either wraps an existing Fault or holds the three scalar
 * values and a nested Detail builder, and build turns these into a new Fault through init. The
 * copy methods fill a builder from an instance, optionally filtered by a PropertyTree built from a
 * Fault.Select chain. This lets a caller copy all four properties, only some, or all but some.
 */
package org.xmlsoap.schemas.soap.envelope;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * propOrder fixes the marshalled order as faultcode, faultstring, faultactor, detail, and field
 * access makes JAXB use the fields rather than the getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = {
    "faultcode",
    "faultstring",
    "faultactor",
    "detail"
})
public class Fault
{

    // required marks the element mandatory in the generated schema; the setter itself accepts
    // null.
    @XmlElement(required = true)
    protected QName faultcode;
    @XmlElement(required = true)
    protected String faultstring;
    // Kept as a plain string; the annotation only gives the schema type anyURI, and nothing here
    // parses the value into a URI.
    @XmlSchemaType(name = "anyURI")
    protected String faultactor;
    // Optional element with no annotation; field access still maps it under the field's name.
    protected Detail detail;

    public QName getFaultcode() {
        return faultcode;
    }

    public void setFaultcode(QName value) {
        this.faultcode = value;
    }

    public String getFaultstring() {
        return faultstring;
    }

    public void setFaultstring(String value) {
        this.faultstring = value;
    }

    public String getFaultactor() {
        return faultactor;
    }

    public void setFaultactor(String value) {
        this.faultactor = value;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail value) {
        this.detail = value;
    }

    // The three scalar values are assigned by reference, while detail gets a new nested builder
    // parented to the target, so the built copy owns its own Detail object.
    public <_B >void copyTo(Fault.Builder<_B> _other) {
        _other.faultcode = this.faultcode;
        _other.faultstring = this.faultstring;
        _other.faultactor = this.faultactor;
        _other.detail = this.detail == null?null:this.detail.newCopyBuilder(_other);
    }

    public<_B >Fault.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Fault.Builder<_B>(_parentBuilder, this, true);
    }

    public Fault.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    public static Fault.Builder<Void> builder() {
        return new Fault.Builder<Void>(null, null, false);
    }

    // The builder starts empty and not in wrap mode and is then filled, so build makes a new Fault
    // instead of returning _other.
    public static <_B >Fault.Builder<_B> copyOf(Fault _other) {
        Fault.Builder<_B> _newBuilder = new Fault.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Each of the four properties is looked up by name and copied only if it passes the test:
    // INCLUDE needs an entry, and EXCLUDE copies when there is no entry or the entry has children.
    // Example: under EXCLUDE with a tree whose only entry is a leaf for faultactor, the code,
    // string and detail are copied and faultactor stays null.
    public <_B >void copyTo(Fault.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree faultcodePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("faultcode"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(faultcodePropertyTree!= null):((faultcodePropertyTree == null)||(!faultcodePropertyTree.isLeaf()))) {
            _other.faultcode = this.faultcode;
        }
        final PropertyTree faultstringPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("faultstring"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(faultstringPropertyTree!= null):((faultstringPropertyTree == null)||(!faultstringPropertyTree.isLeaf()))) {
            _other.faultstring = this.faultstring;
        }
        final PropertyTree faultactorPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("faultactor"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(faultactorPropertyTree!= null):((faultactorPropertyTree == null)||(!faultactorPropertyTree.isLeaf()))) {
            _other.faultactor = this.faultactor;
        }
        // Under EXCLUDE an entry with children still copies detail, and that subtree is passed to
        // Detail's copy builder to apply one level down.
        final PropertyTree detailPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("detail"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(detailPropertyTree!= null):((detailPropertyTree == null)||(!detailPropertyTree.isLeaf()))) {
            _other.detail = this.detail == null?null:this.detail.newCopyBuilder(_other, detailPropertyTree, _propertyTreeUse);
        }
    }

    public<_B >Fault.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Fault.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Fault.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static <_B >Fault.Builder<_B> copyOf(Fault _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Fault.Builder<_B> _newBuilder = new Fault.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Example: with a tree holding a leaf entry for detail alone, the result carries code, string
    // and actor but no detail.
    public static Fault.Builder<Void> copyExcept(Fault _other, PropertyTree _propertyTree) {
        return Fault.copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Example: a tree naming faultcode and faultstring gives a builder with those two set and
    // faultactor and detail null.
    public static Fault.Builder<Void> copyOnly(Fault _other, PropertyTree _propertyTree) {
        return Fault.copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    public static class Builder<_B >implements Buildable
    {

        /**
         * Returned by end so a nested builder chains back to its owner; null for a top-level
         * builder.
         */
        protected final _B _parentBuilder;
        /**
         * Set only when a non-null Fault is passed with _copy false; build then returns that
         * instance and ignores the other fields.
         */
        protected final Fault _storedValue;
        private QName faultcode;
        private String faultstring;
        private String faultactor;
        /**
         * Nested builder whose parent is this builder, so its end returns here.
         */
        private Detail.Builder<Fault.Builder<_B>> detail;

        /**
         * With _copy true, the scalars are copied and a new Detail builder is made. With _copy
         * false, the instance is wrapped. A null instance starts the builder empty.
         */
        public Builder(_B _parentBuilder, Fault _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.faultcode = _other.faultcode;
                    this.faultstring = _other.faultstring;
                    this.faultactor = _other.faultactor;
                    this.detail = (_other.detail == null?null:_other.detail.newCopyBuilder(this));
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * In copy mode each property is filtered with the same INCLUDE or EXCLUDE test as copyTo
         * before it is taken from _other.
         */
        public Builder(_B _parentBuilder, Fault _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree faultcodePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("faultcode"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(faultcodePropertyTree!= null):((faultcodePropertyTree == null)||(!faultcodePropertyTree.isLeaf()))) {
                        this.faultcode = _other.faultcode;
                    }
                    final PropertyTree faultstringPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("faultstring"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(faultstringPropertyTree!= null):((faultstringPropertyTree == null)||(!faultstringPropertyTree.isLeaf()))) {
                        this.faultstring = _other.faultstring;
                    }
                    final PropertyTree faultactorPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("faultactor"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(faultactorPropertyTree!= null):((faultactorPropertyTree == null)||(!faultactorPropertyTree.isLeaf()))) {
                        this.faultactor = _other.faultactor;
                    }
                    final PropertyTree detailPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("detail"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(detailPropertyTree!= null):((detailPropertyTree == null)||(!detailPropertyTree.isLeaf()))) {
                        this.detail = (_other.detail == null?null:_other.detail.newCopyBuilder(this, detailPropertyTree, _propertyTreeUse));
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the owning builder, or null at top level, to close a nested chain.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Scalars go over as they are, while detail is built anew from its builder; the generic
         * type lets a subclass builder fill its own product.
         */
        protected <_P extends Fault >_P init(_P _product) {
            _product.faultcode = this.faultcode;
            _product.faultstring = this.faultstring;
            _product.faultactor = this.faultactor;
            _product.detail = (this.detail == null?null:this.detail.build());
            return _product;
        }

        /**
         * Sets the new value of "faultcode" to the builder.
         * 
         * @param faultcode
         *     "faultcode" to set.
         */
        public Fault.Builder<_B> withFaultcode(QName faultcode) {
            this.faultcode = faultcode;
            return this;
        }

        /**
         * Sets the new value of "faultstring" to the builder.
         * 
         * @param faultstring
         *     "faultstring" to set.
         */
        public Fault.Builder<_B> withFaultstring(String faultstring) {
            this.faultstring = faultstring;
            return this;
        }

        /**
         * Sets the new value of "faultactor" to the builder.
         * 
         * @param faultactor
         *     "faultactor" to set.
         */
        public Fault.Builder<_B> withFaultactor(String faultactor) {
            this.faultactor = faultactor;
            return this;
        }

        /**
         * Sets the new value of "detail" to the builder.
         * 
         * @param detail
         *     "detail" to set.
         */
        public Fault.Builder<_B> withDetail(Detail detail) {
            // A non-null detail is wrapped in a builder in wrap mode, so the product receives this
            // same Detail instance.
            this.detail = ((detail == null)?null:new Detail.Builder<Fault.Builder<_B>>(this, detail, false));
            return this;
        }

        public Detail.Builder<? extends Fault.Builder<_B>> withDetail() {
            // Replaces any detail set before with a fresh empty builder and returns it for
            // filling; call end on it to come back here.
            return this.detail = new Detail.Builder<Fault.Builder<_B >>(this, null, false);
        }

        @Override
        public Fault build() {
            // Without a wrapped instance, each call creates a new Fault, so repeated builds give
            // distinct objects with the same values.
            if (_storedValue == null) {
                return this.init(new Fault());
            } else {
                return ((Fault) _storedValue);
            }
        }

    }

    // Starts a selection chain through _root; selecting faultcode(), detail() and so on records
    // those names for copyOnly or copyExcept.
    public static class Select
        extends Fault.Selector<Fault.Select, Void>
    {


        /**
         * Package-private, so callers outside the package begin with _root.
         */
        Select() {
            super(null, null, null);
        }

        public static Fault.Select _root() {
            return new Fault.Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        /**
         * Each child selector stays null until its property is selected, which keeps unselected
         * properties out of the tree.
         */
        private com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> faultcode = null;
        private com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> faultstring = null;
        private com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> faultactor = null;
        private Detail.Selector<TRoot, Fault.Selector<TRoot, TParent>> detail = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        /**
         * Merges the base entries with one entry per touched child, keyed by the same names copyTo
         * looks up, so the tree matches the copy methods.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.faultcode!= null) {
                products.put("faultcode", this.faultcode.init());
            }
            if (this.faultstring!= null) {
                products.put("faultstring", this.faultstring.init());
            }
            if (this.faultactor!= null) {
                products.put("faultactor", this.faultactor.init());
            }
            if (this.detail!= null) {
                products.put("detail", this.detail.init());
            }
            return products;
        }

        /**
         * Creates the child selector on the first call and reuses it afterwards, so repeated calls
         * refine a single subtree.
         */
        public com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> faultcode() {
            return ((this.faultcode == null)?this.faultcode = new com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>>(this._root, this, "faultcode"):this.faultcode);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> faultstring() {
            return ((this.faultstring == null)?this.faultstring = new com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>>(this._root, this, "faultstring"):this.faultstring);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> faultactor() {
            return ((this.faultactor == null)?this.faultactor = new com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>>(this._root, this, "faultactor"):this.faultactor);
        }

        /**
         * Returns a typed Detail selector, so the chain can go on to select properties inside the
         * detail.
         */
        public Detail.Selector<TRoot, Fault.Selector<TRoot, TParent>> detail() {
            return ((this.detail == null)?this.detail = new Detail.Selector<TRoot, Fault.Selector<TRoot, TParent>>(this._root, this, "detail"):this.detail);
        }

    }

}
