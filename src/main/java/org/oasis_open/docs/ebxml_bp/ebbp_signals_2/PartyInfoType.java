/*
 * Maps an element whose text content is a string and which carries an optional unqualified "type"
 * attribute, and adds fluent building and copying on top of it. Objects are filled either through
 * the setters or through the nested Builder. The Builder's build() either creates a fresh object
 * from its own fields or hands back a stored instance unchanged. The copy methods move both
 * properties into a builder, optionally filtered by a PropertyTree. That tree is assembled by the
 * nested Select and Selector classes from the property accessors a caller invokes, and copyOnly or
 * copyExcept then test each property against it.
 */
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
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for PartyInfoType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PartyInfoType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyInfoType", propOrder = {
    "value"
})
public class PartyInfoType {

    // Holds the element's text content; with field access the binding reads and writes this field
    // directly rather than going through the accessors.
    @XmlValue
    protected String value;
    // Bound to the unqualified "type" attribute; it stays null when the attribute is absent, since
    // no default is supplied anywhere in this class.
    @XmlAttribute(name = "type")
    protected String type;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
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

    // Copies both fields straight into the builder, so a later build() on it produces a separate
    // object holding the same two strings.
    public<_B >void copyTo(Builder<_B> _other) {
        _other.value = this.value;
        _other.type = this.type;
    }

    // Passing _copy as true makes the builder snapshot the fields instead of keeping this object,
    // so later with calls change only what build() creates; end() returns the given parent.
    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // With no source object both fields start null and build() always creates a new instance.
    public static Builder<Void> builder() {
        return new Builder<Void>(null, null, false);
    }

    // Fills an empty builder through copyTo; _other is dereferenced and must not be null.
    public static<_B >Builder<_B> copyOf(PartyInfoType _other) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Under INCLUDE a property is copied only when the tree has an entry for its name; under any
    // other use it is copied unless that entry exists and is a leaf. A null tree copies nothing
    // under INCLUDE and both fields otherwise. Example: a tree holding only a leaf "type" with
    // EXCLUDE copies value and skips type, so the builder keeps its earlier type.
    public<_B >void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree value_property = ((_propertyTree == null)?null:_propertyTree.get("value"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(value_property!= null):((value_property == null)||(!value_property.isLeaf()))) {
            _other.value = this.value;
        }
        final PropertyTree type_property = ((_propertyTree == null)?null:_propertyTree.get("type"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(type_property!= null):((type_property == null)||(!type_property.isLeaf()))) {
            _other.type = this.type;
        }
    }

    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >Builder<_B> copyOf(PartyInfoType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies every property except those the tree names as leaves.
    public static Builder<Void> copyExcept(PartyInfoType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the properties the tree names.
    public static Builder<Void> copyOnly(PartyInfoType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Collects property values for one object; the type parameter is the enclosing builder
    // returned by end(), Void when there is none.
    public static class Builder<_B>
        implements Buildable
    {

        protected final _B _parentBuilder;
        /**
         * Non-null only when the builder wraps an existing object without copying; build() then
         * returns that object as is.
         */
        protected final PartyInfoType _storedValue;
        private String value;
        private String type;

        /**
         * A null source leaves both fields null; a source with _copy true has its fields copied; a
         * source with _copy false is stored, so later withValue or withType calls do not reach
         * what build() returns.
         */
        public Builder(_B _parentBuilder, PartyInfoType _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.value = _other.value;
                    this.type = _other.type;
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(_B _parentBuilder, PartyInfoType _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree value_property = ((_propertyTree == null)?null:_propertyTree.get("value"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(value_property!= null):((value_property == null)||(!value_property.isLeaf()))) {
                        this.value = _other.value;
                    }
                    final PropertyTree type_property = ((_propertyTree == null)?null:_propertyTree.get("type"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(type_property!= null):((type_property == null)||(!type_property.isLeaf()))) {
                        this.type = _other.type;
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
         * Overwrites both fields on a product that may be a subclass instance and returns it typed
         * as that subclass.
         */
        protected<_P extends PartyInfoType >_P init(_P _product) {
            _product.value = this.value;
            _product.type = this.type;
            return _product;
        }

        /**
         * Sets the new value of the "value" property (defined in the parsed schema.)
         * 
         * @param value
         *     Property of the parsed schema.
         */
        public Builder<_B> withValue(String value) {
            this.value = value;
            return this;
        }

        /**
         * Sets the new value of the "type" property (defined in the parsed schema.)
         * 
         * @param type
         *     Property of the parsed schema.
         */
        public Builder<_B> withType(String type) {
            this.type = type;
            return this;
        }

        @Override
        public PartyInfoType build() {
            if (_storedValue == null) {
                return this.init(new PartyInfoType());
            } else {
                return ((PartyInfoType) _storedValue);
            }
        }

    }

    // Root of a property selection for this type, obtained through _root() with no root, parent or
    // property name.
    public static class Select
        extends Selector<Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static Select _root() {
            return new Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> value = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> type = null;

        public Selector(TRoot _root, TParent _parent, String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        /**
         * Adds an entry for a property only when its accessor was called, so unselected properties
         * are absent from the map and count as unnamed in copyTo.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> _children = new HashMap<String, PropertyTree>();
            _children.putAll(super.buildChildren());
            if (this.value!= null) {
                _children.put("value", this.value.init());
            }
            if (this.type!= null) {
                _children.put("type", this.type.init());
            }
            return _children;
        }

        /**
         * Creates the child selector on the first call and returns the same one afterwards, so
         * repeated calls select the property once.
         */
        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> value() {
            return ((this.value == null)?this.value = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "value"):this.value);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> type() {
            return ((this.type == null)?this.type = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "type"):this.type);
        }

    }

}
