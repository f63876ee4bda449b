package org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 *          Reference to a collaboration protocol agreement (CPA) that describes partner profile information.
 *          
 * 
 * <p>Java class for AgreementRef complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this java object.
 * 
 * <pre>
 * &lt;complexType name="AgreementRef">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="pmode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgreementRef", propOrder = {
    "value"
})
public class AgreementRef {

    /**
     * <p>Constructor for AgreementRef.
     */
    public AgreementRef() {
    }

    // The element's text content. JAXB allows only attributes beside an @XmlValue field, which is
    // why type and pmode are attributes.
    @XmlValue
    protected String value;
    // Both attributes are optional in the schema. A null field means the attribute is left out
    // when marshalling.
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "pmode")
    protected String pmode;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        // No getter in this class substitutes a default. Every field reads back exactly as stored,
        // including null.
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the pmode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPmode() {
        return pmode;
    }

    /**
     * Sets the value of the pmode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPmode(String value) {
        this.pmode = value;
    }

    /**
     * Copies all state of this object to the specified builder.
     * 
     * @param _other
     *     the builder instance receiving state from the current object.
     * @param <_B>
     *     the type of builder to copy state to.
     */
    @SuppressWarnings({
        "unchecked"
    })
    public<_B >void copyTo(final AgreementRef.Builder<_B> _other) {
        _other.value = this.value;
        _other.type = this.type;
        _other.pmode = this.pmode;
    }

    /**
     * Create a new builder used to create a copy of the current object.
     * 
     * @param <_B>
     *     the type of builder to copy state to.
     * @return
     *     a new builder copying all state from the current object.
     */
    public<_B >AgreementRef.Builder<_B> newCopyBuilder(final _B _parentBuilder) {
        // The copy flag is true, so build() on the result creates a new instance and this object
        // is never changed through the builder.
        return ((AgreementRef.Builder<_B> ) new AgreementRef.Builder(_parentBuilder, this, true));
    }

    public AgreementRef.Builder<Void> newCopyBuilder() {
        return this.newCopyBuilder(null);
    }

    /**
     * Create a new builder used to build a new instance of this object.
     * 
     * @return
     *     a new, empty builder.
     */
    public static AgreementRef.Builder<Void> builder() {
        // All fields start null, and each build() call returns a new instance.
        return ((AgreementRef.Builder<Void> ) new AgreementRef.Builder(null, null, false));
    }

    /**
     * Create a new builder used to build a new instance of this object.
     * 
     * @param _other
     *     the object to copy state from.
     * @param <_B>
     *     the type of builder to copy state to.
     * @return
     *     a new builder copying all state from the given object.
     */
    public static<_B >AgreementRef.Builder<_B> copyOf(final AgreementRef _other) {
        // The builder has no parent, so end() returns null. A null _other fails with
        // NullPointerException when copyTo is called on it.
        AgreementRef.Builder<_B> _newBuilder = new AgreementRef.Builder(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    /**
     * Copies state of this object to the specified builder using a property tree.
     * 
     * @param _other
     *     the builder instance receiving state from the current object.
     * @param <_B>
     *     the type of builder to copy state to.
     * @param _propertyTree
     *     a property tree which is navigated to include or exclude similar property elements in the target object.
     * @param _propertyTreeUse
     *     the operation to perform on branch or leaf elements contained in the property tree.
     */
    public<_B >void copyTo(final AgreementRef.Builder<_B> _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        // A field skipped here keeps the builder's earlier value. The key must equal the name that
        // Selector.buildChildren puts into the tree.
        PropertyTree value_property = ((_propertyTree == null)?null:_propertyTree.get("value"));
        // INCLUDE copies value only if the tree names it. EXCLUDE copies it unless the tree names
        // it as a leaf. A null tree copies nothing under INCLUDE and everything under EXCLUDE, and
        // a null use value falls into the EXCLUDE branch.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(value_property!= null):((value_property == null)||(!value_property.isLeaf()))) {
            _other.value = this.value;
        }
        PropertyTree type_property = ((_propertyTree == null)?null:_propertyTree.get("type"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(type_property!= null):((type_property == null)||(!type_property.isLeaf()))) {
            _other.type = this.type;
        }
        PropertyTree pmode_property = ((_propertyTree == null)?null:_propertyTree.get("pmode"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(pmode_property!= null):((pmode_property == null)||(!pmode_property.isLeaf()))) {
            _other.pmode = this.pmode;
        }
    }

    /**
     * Create a new builder used to create a copy of the current object.
     * 
     * @param <_B>
     *     the type of builder to copy state to.
     * @param _propertyTree
     *     a property tree which is navigated to include or exclude similar property elements in the target object.
     * @param _propertyTreeUse
     *     the operation to perform on branch or leaf elements contained in the property tree.
     * @return
     *     a new builder copying all state from the current object.
     */
    public<_B >AgreementRef.Builder<_B> newCopyBuilder(final _B _parentBuilder, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return ((AgreementRef.Builder<_B> ) new AgreementRef.Builder(_parentBuilder, this, true, _propertyTree, _propertyTreeUse));
    }

    public AgreementRef.Builder<Void> newCopyBuilder(final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return this.newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    /**
     * Create a new builder used to build a new instance of this object.
     * 
     * @param _other
     *     the object to copy state from.
     * @param <_B>
     *     the type of builder to copy state to.
     * @param _propertyTree
     *     a property tree which is navigated to include or exclude similar property elements in the target object.
     * @param _propertyTreeUse
     *     the operation to perform on branch or leaf elements contained in the property tree.
     * @return
     *     a new builder copying state from the given object.
     */
    public static<_B >AgreementRef.Builder<_B> copyOf(final AgreementRef _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        // Same as the plain copyOf, except that the tree decides which fields reach the builder.
        // Unreached fields stay null.
        AgreementRef.Builder<_B> _newBuilder = new AgreementRef.Builder(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    /**
     * Create a new builder used to build a new instance of this object with all properties of the source instance included except those specified in the property tree.
     * 
     * @param _other
     *     the object to copy state from.
     * @param _propertyTree
     *     a property tree which is navigated to exclude similar property elements in the target object.
     * @return
     *     a new builder copying state from the given object.
     */
    public static AgreementRef.Builder<Void> copyExcept(final AgreementRef _other, final PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    /**
     * Create a new builder used to build a new instance of this object with all properties of the source instance excluded except those specified in the property tree.
     * 
     * @param _other
     *     the object to copy state from.
     * @param _propertyTree
     *     a property tree which is navigated to include similar property elements in the target object.
     * @return
     *     a new builder copying state from the given object.
     */
    public static AgreementRef.Builder<Void> copyOnly(final AgreementRef _other, final PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    /**
     * ObjectBuilder for AgreementRef.
     *          Instances of this class are not thread-safe.
     * 
     */
    public static class Builder<_B >
        implements Buildable
    {

        protected final _B _parentBuilder;
        protected final AgreementRef _storedValue;
        private String value;
        private String type;
        private String pmode;

        /**
         * With _copy false and a non-null _other, the instance is kept as is: build() returns that
         * same object and the with methods have no effect on it. A null _other always yields an
         * empty builder.
         */
        public Builder(final _B _parentBuilder, final AgreementRef _other, final boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.value = ((_other.value == null)?null:_other.value);
                    this.type = ((_other.type == null)?null:_other.type);
                    this.pmode = ((_other.pmode == null)?null:_other.pmode);
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(final _B _parentBuilder, final AgreementRef _other, final boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    PropertyTree value_property = ((_propertyTree == null)?null:_propertyTree.get("value"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(value_property!= null):((value_property == null)||(!value_property.isLeaf()))) {
                        this.value = ((_other.value == null)?null:_other.value);
                    }
                    PropertyTree type_property = ((_propertyTree == null)?null:_propertyTree.get("type"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(type_property!= null):((type_property == null)||(!type_property.isLeaf()))) {
                        this.type = ((_other.type == null)?null:_other.type);
                    }
                    PropertyTree pmode_property = ((_propertyTree == null)?null:_propertyTree.get("pmode"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(pmode_property!= null):((pmode_property == null)||(!pmode_property.isLeaf()))) {
                        this.pmode = ((_other.pmode == null)?null:_other.pmode);
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Gives back the parent supplied at construction. For builders made without a parent this
         * is null.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * value, type and pmode on the product are all overwritten, nulls included.
         */
        protected<_P extends AgreementRef >_P init(_P _product) {
            _product.value = this.value;
            _product.type = this.type;
            _product.pmode = this.pmode;
            return _product;
        }

        /**
         * Sets the new value of "value" (any previous value will be replaced)
         * 
         * @param value
         *     New value of the "value" property.
         */
        public AgreementRef.Builder<_B> withValue(final String value) {
            this.value = value;
            return this;
        }

        /**
         * Sets the new value of "type" (any previous value will be replaced)
         * 
         * @param type
         *     New value of the "type" property.
         */
        public AgreementRef.Builder<_B> withType(final String type) {
            this.type = type;
            return this;
        }

        /**
         * Sets the new value of "pmode" (any previous value will be replaced)
         * 
         * @param pmode
         *     New value of the "pmode" property.
         */
        public AgreementRef.Builder<_B> withPmode(final String pmode) {
            this.pmode = pmode;
            return this;
        }

        @Override
        public AgreementRef build() {
            // With no wrapped instance, a new object is created on every call.
            if (_storedValue == null) {
                return this.init(new AgreementRef());
            } else {
                return ((AgreementRef) _storedValue);
            }
        }

    }

    public static class Select
        extends AgreementRef.Selector<AgreementRef.Select, Void>
    {


        /**
         * The selection root has no root, parent or property name of its own.
         */
        Select() {
            super(null, null, null);
        }

        public static AgreementRef.Select _root() {
            return new AgreementRef.Select();
        }

    }

    @SuppressWarnings("unchecked")
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        /**
         * Created on first call to the matching accessor. Null means the property is not part of
         * the selection.
         */
        private com.kscs.util.jaxb.Selector<TRoot, AgreementRef.Selector<TRoot, TParent>> value = null;
        private com.kscs.util.jaxb.Selector<TRoot, AgreementRef.Selector<TRoot, TParent>> type = null;
        private com.kscs.util.jaxb.Selector<TRoot, AgreementRef.Selector<TRoot, TParent>> pmode = null;

        public Selector(final TRoot root, final TParent parent, final String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Entries from the superclass go in first and are replaced by same-named entries here.
            // Unselected properties have no key, which copyOnly treats as skip and copyExcept as
            // keep.
            Map<String, PropertyTree> products = new HashMap<String, PropertyTree> ();
            products.putAll(super.buildChildren());
            if (this.value!= null) {
                products.put("value", this.value.init());
            }
            if (this.type!= null) {
                products.put("type", this.type.init());
            }
            if (this.pmode!= null) {
                products.put("pmode", this.pmode.init());
            }
            return products;
        }

        public com.kscs.util.jaxb.Selector<TRoot, AgreementRef.Selector<TRoot, TParent>> value() {
            // The child selector is created once and reused, so a property selected twice gives a
            // single tree entry.
            return ((this.value == null)?this.value = new com.kscs.util.jaxb.Selector<TRoot, AgreementRef.Selector<TRoot, TParent>>(this._root, this, "value"):this.value);
        }

        public com.kscs.util.jaxb.Selector<TRoot, AgreementRef.Selector<TRoot, TParent>> type() {
            return ((this.type == null)?this.type = new com.kscs.util.jaxb.Selector<TRoot, AgreementRef.Selector<TRoot, TParent>>(this._root, this, "type"):this.type);
        }

        public com.kscs.util.jaxb.Selector<TRoot, AgreementRef.Selector<TRoot, TParent>> pmode() {
            return ((this.pmode == null)?this.pmode = new com.kscs.util.jaxb.Selector<TRoot, AgreementRef.Selector<TRoot, TParent>>(this._root, this, "pmode"):this.pmode);
        }

    }

}
