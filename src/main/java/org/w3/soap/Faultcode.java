/*
 * Holds a fault code as a qualified-name value plus an optional nested subcode, bound to XML by
 * JAXB through its fields, and wraps it in a fluent builder and a property selector. A Builder
 * either wraps an existing instance, which build then returns unchanged, or holds copied or newly
 * set values that build writes into a fresh object. The copy methods can take a PropertyTree,
 * built from the Selector classes, that decides for each property whether it is copied. A copied
 * subcode becomes a nested builder, and the matching subtree is handed to it so its own properties
 * are filtered by the same rule.
 */
package org.w3.soap;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Field access means JAXB reads and writes the protected fields directly rather than through the
 * getters and setters; propOrder puts Value before Subcode in the XML.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="faultcode", propOrder={"value", "subcode"})
public class Faultcode {

    // Declared required for the XML binding, yet neither the setter nor the builder rejects a null
    // value.
    @XmlElement(name="Value", required=true)
    protected QName value;
    @XmlElement(name="Subcode")
    protected Subcode subcode;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setValue(QName value) {
        this.value = value;
    }

    /**
     * Gets the value of the subcode property.
     * 
     * @return
     *     possible object is
     *     {@link Subcode }
     *     
     */
    public Subcode getSubcode() {
        return subcode;
    }

    /**
     * Sets the value of the subcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Subcode }
     *     
     */
    public void setSubcode(Subcode value) {
        this.subcode = value;
    }

    // The QName reference is shared as is, while a non-null subcode becomes a child builder whose
    // parent is _other, so the copy can still be changed before build.
    public<_B >void copyTo(Faultcode.Builder<_B> _other) {
        _other.value = this.value;
        _other.subcode = ((this.subcode == null)?null:this.subcode.newCopyBuilder(_other));
    }

    public<_B >Faultcode.Builder<_B> newCopyBuilder(_B parentBuilder) {
        return new Faultcode.Builder<_B>(parentBuilder, this, true);
    }

    public Faultcode.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    @SuppressWarnings("unchecked")
    public static Faultcode.Builder<Void> builder() {
        // With no source object, _storedValue stays null, so build creates a new Faultcode from
        // whatever the with-methods set.
        return new Faultcode.Builder<Void>(null, null, false);
    }

    // Starts from an empty builder and fills it through copyTo instead of passing the source to
    // the constructor, so the result is a copy rather than a wrapper; a null _other fails with a
    // NullPointerException at the copyTo call.
    public static<_B >Faultcode.Builder<_B> copyOf(Faultcode _other) {
        final Faultcode.Builder<_B> _newBuilder = new Faultcode.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public<_B >void copyTo(Faultcode.Builder<_B> _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final PropertyTree valuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("value"));
        // Under INCLUDE a property is copied only when the tree names it; under EXCLUDE it is
        // copied unless the tree names it as a leaf, since a non-leaf entry excludes only parts
        // beneath it. Example: copyExcept with a leaf "subcode" entry copies value and leaves
        // subcode null; with a null tree, EXCLUDE copies both and INCLUDE copies neither.
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(valuePropertyTree!= null):((valuePropertyTree == null)||(!valuePropertyTree.isLeaf())))) {
            _other.value = this.value;
        }
        final PropertyTree subcodePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("subcode"));
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(subcodePropertyTree!= null):((subcodePropertyTree == null)||(!subcodePropertyTree.isLeaf())))) {
            // The subcode's own subtree goes to the nested builder, so the same include or exclude
            // rule reaches the subcode's properties.
            _other.subcode = ((this.subcode == null)?null:this.subcode.newCopyBuilder(_other, subcodePropertyTree, _propertyTreeUse));
        }
    }

    public<_B >Faultcode.Builder<_B> newCopyBuilder(_B parentBuilder, PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return new Faultcode.Builder<_B>(parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Faultcode.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >Faultcode.Builder<_B> copyOf(Faultcode _other, PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final Faultcode.Builder<_B> _newBuilder = new Faultcode.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    public static Faultcode.Builder<Void> copyExcept(Faultcode _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static Faultcode.Builder<Void> copyOnly(Faultcode _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Fluent builder tied to a parent of type _B, which end returns; standalone builders use Void
    // and a null parent.
    public static class Builder<_B >
        implements Buildable
    {

        protected final _B _parentBuilder;
        /**
         * Non-null only when an instance was wrapped without copying; build then returns that
         * instance and ignores any with-calls.
         */
        protected final Faultcode _storedValue;
        private QName value;
        private Subcode.Builder<Faultcode.Builder<_B>> subcode;

        /**
         * Three cases: a null _other gives an empty builder, _copy true copies the source's values
         * into builder fields, and _copy false keeps the source itself as _storedValue.
         */
        public Builder(_B _parentBuilder, Faultcode _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.value = _other.value;
                    this.subcode = ((_other.subcode == null)?null:_other.subcode.newCopyBuilder(this));
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(_B _parentBuilder, Faultcode _other, boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree valuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("value"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(valuePropertyTree!= null):((valuePropertyTree == null)||(!valuePropertyTree.isLeaf())))) {
                        this.value = _other.value;
                    }
                    final PropertyTree subcodePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("subcode"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(subcodePropertyTree!= null):((subcodePropertyTree == null)||(!subcodePropertyTree.isLeaf())))) {
                        // If subcode is filtered out here, the builder field stays null and the
                        // built object gets no subcode.
                        this.subcode = ((_other.subcode == null)?null:_other.subcode.newCopyBuilder(this, subcodePropertyTree, _propertyTreeUse));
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
         * The subcode builder is built here, so edits made through withSubcode() appear in the
         * product.
         */
        protected <_P extends Faultcode >_P init(_P _product) {
            _product.value = this.value;
            _product.subcode = ((this.subcode == null)?null:this.subcode.build());
            return _product;
        }

        public Faultcode.Builder<_B> withValue(QName value) {
            this.value = value;
            return this;
        }

        public Faultcode.Builder<_B> withSubcode(Subcode subcode) {
            // Wraps the given subcode with _copy false instead of copying it here; passing null
            // removes any subcode.
            this.subcode = ((subcode == null)?null:new Subcode.Builder<Faultcode.Builder<_B>>(this, subcode, false));
            return this;
        }

        public Subcode.Builder<? extends Faultcode.Builder<_B>> withSubcode() {
            // Replaces any existing subcode with a new empty child builder whose parent is this
            // builder and returns it for chained setters.
            return this.subcode = new Subcode.Builder<Faultcode.Builder<_B>>(this, null, false);
        }

        @Override
        public Faultcode build() {
            if (_storedValue == null) {
                return this.init(new Faultcode());
            } else {
                return ((Faultcode) _storedValue);
            }
        }

    }

    // Entry point for selecting properties: _root starts a selector chain whose nodes produce the
    // PropertyTree consumed by copyOnly and copyExcept.
    public static class Select
        extends org.w3.soap.Faultcode.Selector<org.w3.soap.Faultcode.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static org.w3.soap.Faultcode.Select _root() {
            return new org.w3.soap.Faultcode.Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private com.kscs.util.jaxb.Selector<TRoot, org.w3.soap.Faultcode.Selector<TRoot, TParent>> value = null;
        private org.w3.soap.Subcode.Selector<TRoot, org.w3.soap.Faultcode.Selector<TRoot, TParent>> subcode = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.value!= null) {
                products.put("value", this.value.init());
            }
            if (this.subcode!= null) {
                products.put("subcode", this.subcode.init());
            }
            return products;
        }

        public com.kscs.util.jaxb.Selector<TRoot, org.w3.soap.Faultcode.Selector<TRoot, TParent>> value() {
            // The child selector is created on first call and reused afterwards, so repeated calls
            // refine the same node.
            return ((this.value == null)?this.value = new com.kscs.util.jaxb.Selector<TRoot, org.w3.soap.Faultcode.Selector<TRoot, TParent>>(this._root, this, "value"):this.value);
        }

        public org.w3.soap.Subcode.Selector<TRoot, org.w3.soap.Faultcode.Selector<TRoot, TParent>> subcode() {
            return ((this.subcode == null)?this.subcode = new org.w3.soap.Subcode.Selector<TRoot, org.w3.soap.Faultcode.Selector<TRoot, TParent>>(this._root, this, "subcode"):this.subcode);
        }

    }

}
