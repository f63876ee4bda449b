package org.oasis_open.docs.ebxml_bp.ebbp_signals_2;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.w3.xlink.TypeType;

/**
 * <p>Java class for RoleType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this java object.
 * 
 * <pre>
 * &lt;complexType name="RoleType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute ref="{http://www.w3.org/1999/xlink}type"/>
 *       &lt;attribute ref="{http://www.w3.org/1999/xlink}href" use="required"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoleType")
public class RoleType {

    /**
     * <p>Constructor for RoleType.
     */
    public RoleType() {
    }

    /**
     * The schema marks name and href as required, but neither the setters nor the builder check
     * for null, so an instance without them is still built.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * Optional xlink attribute. Null means it is absent, which getType reports as SIMPLE.
     */
    @XmlAttribute(name = "type", namespace = "http://www.w3.org/1999/xlink")
    protected TypeType type;
    @XmlAttribute(name = "href", namespace = "http://www.w3.org/1999/xlink", required = true)
    protected String href;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link TypeType }
     *     
     */
    public TypeType getType() {
        // The field stays null when no type was set or read; only this getter substitutes SIMPLE.
        // copyTo, the builders and init read the field directly, so a copy of such an instance
        // carries null and still reports SIMPLE through this method.
        if (type == null) {
            return TypeType.SIMPLE;
        } else {
            return type;
        }
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeType }
     *     
     */
    public void setType(TypeType value) {
        this.type = value;
    }

    /**
     * Gets the value of the href property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHref() {
        return href;
    }

    /**
     * Sets the value of the href property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHref(String value) {
        this.href = value;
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
    public<_B >void copyTo(final RoleType.Builder<_B> _other) {
        _other.name = this.name;
        _other.type = this.type;
        _other.href = this.href;
    }

    /**
     * Create a new builder used to create a copy of the current object.
     * 
     * @param <_B>
     *     the type of builder to copy state to.
     * @return
     *     a new builder copying all state from the current object.
     */
    public<_B >RoleType.Builder<_B> newCopyBuilder(final _B _parentBuilder) {
        // The copy flag is true, so the builder takes the field values and build() returns a new
        // instance. Changes made through the builder leave this object untouched.
        return ((RoleType.Builder<_B> ) new RoleType.Builder(_parentBuilder, this, true));
    }

    public RoleType.Builder<Void> newCopyBuilder() {
        return this.newCopyBuilder(null);
    }

    /**
     * Create a new builder used to build a new instance of this object.
     * 
     * @return
     *     a new, empty builder.
     */
    public static RoleType.Builder<Void> builder() {
        // With no source, all fields start null and every build() call creates a fresh instance.
        return ((RoleType.Builder<Void> ) new RoleType.Builder(null, null, false));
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
    public static<_B >RoleType.Builder<_B> copyOf(final RoleType _other) {
        // The parent is null, so end() on the result returns null. A null _other throws
        // NullPointerException at the copyTo call.
        RoleType.Builder<_B> _newBuilder = new RoleType.Builder(null, null, false);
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
    public<_B >void copyTo(final RoleType.Builder<_B> _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        // Properties skipped here keep whatever the builder already held. The key must equal the
        // name that Selector.buildChildren registers, or a selection made through RoleType.Select
        // never matches.
        PropertyTree name_property = ((_propertyTree == null)?null:_propertyTree.get("name"));
        // Under INCLUDE a property is copied only if the tree names it. Under EXCLUDE it is copied
        // unless the tree names it as a leaf. A null tree therefore copies nothing under INCLUDE
        // and everything under EXCLUDE. A null use value takes the EXCLUDE branch.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(name_property!= null):((name_property == null)||(!name_property.isLeaf()))) {
            _other.name = this.name;
        }
        PropertyTree type_property = ((_propertyTree == null)?null:_propertyTree.get("type"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(type_property!= null):((type_property == null)||(!type_property.isLeaf()))) {
            _other.type = this.type;
        }
        PropertyTree href_property = ((_propertyTree == null)?null:_propertyTree.get("href"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(href_property!= null):((href_property == null)||(!href_property.isLeaf()))) {
            _other.href = this.href;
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
    public<_B >RoleType.Builder<_B> newCopyBuilder(final _B _parentBuilder, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return ((RoleType.Builder<_B> ) new RoleType.Builder(_parentBuilder, this, true, _propertyTree, _propertyTreeUse));
    }

    public RoleType.Builder<Void> newCopyBuilder(final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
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
    public static<_B >RoleType.Builder<_B> copyOf(final RoleType _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        RoleType.Builder<_B> _newBuilder = new RoleType.Builder(null, null, false);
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
    public static RoleType.Builder<Void> copyExcept(final RoleType _other, final PropertyTree _propertyTree) {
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
    public static RoleType.Builder<Void> copyOnly(final RoleType _other, final PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    /**
     * ObjectBuilder for RoleType.
     *          Instances of this class are not thread-safe.
     * 
     */
    public static class Builder<_B >
        implements Buildable
    {

        protected final _B _parentBuilder;
        protected final RoleType _storedValue;
        private String name;
        private TypeType type;
        private String href;

        /**
         * With _copy false and a non-null _other, the builder wraps that instance: build() returns
         * it as is and values given to the with methods are ignored. A null _other gives an empty
         * builder whatever _copy is.
         */
        public Builder(final _B _parentBuilder, final RoleType _other, final boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.name = ((_other.name == null)?null:_other.name);
                    this.type = ((_other.type == null)?null:_other.type);
                    this.href = ((_other.href == null)?null:_other.href);
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(final _B _parentBuilder, final RoleType _other, final boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    PropertyTree name_property = ((_propertyTree == null)?null:_propertyTree.get("name"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(name_property!= null):((name_property == null)||(!name_property.isLeaf()))) {
                        this.name = ((_other.name == null)?null:_other.name);
                    }
                    PropertyTree type_property = ((_propertyTree == null)?null:_propertyTree.get("type"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(type_property!= null):((type_property == null)||(!type_property.isLeaf()))) {
                        this.type = ((_other.type == null)?null:_other.type);
                    }
                    PropertyTree href_property = ((_propertyTree == null)?null:_propertyTree.get("href"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(href_property!= null):((href_property == null)||(!href_property.isLeaf()))) {
                        this.href = ((_other.href == null)?null:_other.href);
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the parent given at construction. That parent is null for builders from
         * builder(), copyOf and the overloads of newCopyBuilder without a parent.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * All three fields of the product are overwritten, nulls included, so a product passed in
         * loses any values it already had for them.
         */
        protected<_P extends RoleType >_P init(_P _product) {
            _product.name = this.name;
            _product.type = this.type;
            _product.href = this.href;
            return _product;
        }

        /**
         * Sets the new value of "name" (any previous value will be replaced)
         * 
         * @param name
         *     New value of the "name" property.
         */
        public RoleType.Builder<_B> withName(final String name) {
            this.name = name;
            return this;
        }

        /**
         * Sets the new value of "type" (any previous value will be replaced)
         * 
         * @param type
         *     New value of the "type" property.
         */
        public RoleType.Builder<_B> withType(final TypeType type) {
            this.type = type;
            return this;
        }

        /**
         * Sets the new value of "href" (any previous value will be replaced)
         * 
         * @param href
         *     New value of the "href" property.
         */
        public RoleType.Builder<_B> withHref(final String href) {
            this.href = href;
            return this;
        }

        @Override
        public RoleType build() {
            // Without a stored instance, each call gives a distinct object with equal field
            // values.
            if (_storedValue == null) {
                return this.init(new RoleType());
            } else {
                return ((RoleType) _storedValue);
            }
        }

    }

    public static class Select
        extends RoleType.Selector<RoleType.Select, Void>
    {


        /**
         * Root of a selection tree, so root, parent and property name are all null.
         */
        Select() {
            super(null, null, null);
        }

        public static RoleType.Select _root() {
            return new RoleType.Select();
        }

    }

    @SuppressWarnings("unchecked")
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        /**
         * Child selectors are created on first use by name(), type() and href(). A null field
         * means that property was never selected.
         */
        private com.kscs.util.jaxb.Selector<TRoot, RoleType.Selector<TRoot, TParent>> name = null;
        private com.kscs.util.jaxb.Selector<TRoot, RoleType.Selector<TRoot, TParent>> type = null;
        private com.kscs.util.jaxb.Selector<TRoot, RoleType.Selector<TRoot, TParent>> href = null;

        public Selector(final TRoot root, final TParent parent, final String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Inherited children are added first, so an entry with the same name here replaces the
            // inherited one. Unselected properties get no entry, which makes copyOnly skip them
            // and copyExcept keep them.
            Map<String, PropertyTree> products = new HashMap<String, PropertyTree> ();
            products.putAll(super.buildChildren());
            if (this.name!= null) {
                products.put("name", this.name.init());
            }
            if (this.type!= null) {
                products.put("type", this.type.init());
            }
            if (this.href!= null) {
                products.put("href", this.href.init());
            }
            return products;
        }

        public com.kscs.util.jaxb.Selector<TRoot, RoleType.Selector<TRoot, TParent>> name() {
            // Repeated calls return the same child selector, so selecting a property twice still
            // yields one tree entry.
            return ((this.name == null)?this.name = new com.kscs.util.jaxb.Selector<TRoot, RoleType.Selector<TRoot, TParent>>(this._root, this, "name"):this.name);
        }

        public com.kscs.util.jaxb.Selector<TRoot, RoleType.Selector<TRoot, TParent>> type() {
            return ((this.type == null)?this.type = new com.kscs.util.jaxb.Selector<TRoot, RoleType.Selector<TRoot, TParent>>(this._root, this, "type"):this.type);
        }

        public com.kscs.util.jaxb.Selector<TRoot, RoleType.Selector<TRoot, TParent>> href() {
            return ((this.href == null)?this.href = new com.kscs.util.jaxb.Selector<TRoot, RoleType.Selector<TRoot, TParent>>(this._root, this, "href"):this.href);
        }

    }

}
