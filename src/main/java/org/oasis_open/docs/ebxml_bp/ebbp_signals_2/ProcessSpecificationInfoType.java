/*
 * Maps an element that carries only attributes: three unqualified strings plus the xlink type and
 * href. It adds fluent building and property-filtered copying on top of them. Values enter through
 * the setters or through the nested Builder, whose build() either creates a new object from its
 * own fields or returns a stored instance untouched. The copy methods move all five fields into a
 * builder, or a subset chosen by a PropertyTree that the Select and Selector classes assemble from
 * the accessors a caller invokes. getType reports SIMPLE when no xlink type is held, but the copy
 * and build paths move the raw field, so that default is only reported, not written, by this
 * class.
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

import org.w3.xlink.TypeType;

/**
 * <p>Java class for ProcessSpecificationInfoType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ProcessSpecificationInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;attribute name="instanceVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="uuid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
@XmlType(name = "ProcessSpecificationInfoType")
public class ProcessSpecificationInfoType {

    /**
     * Optional unqualified attribute; null when absent.
     */
    @XmlAttribute(name = "instanceVersion")
    protected String instanceVersion;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Marked required for the binding, but neither the setter nor the Builder checks it, so an
     * object built here can hold a null uuid.
     */
    @XmlAttribute(name = "uuid", required = true)
    protected String uuid;
    /**
     * Qualified with the xlink namespace; the raw field stays null when the attribute is absent,
     * which getType masks.
     */
    @XmlAttribute(name = "type", namespace = "http://www.w3.org/1999/xlink")
    protected TypeType type;
    /**
     * Also xlink-qualified and marked required; as with uuid, nothing in this class ensures a
     * value is present.
     */
    @XmlAttribute(name = "href", namespace = "http://www.w3.org/1999/xlink", required = true)
    protected String href;

    /**
     * Gets the value of the instanceVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstanceVersion() {
        return instanceVersion;
    }

    /**
     * Sets the value of the instanceVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstanceVersion(String value) {
        this.instanceVersion = value;
    }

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
     * Gets the value of the uuid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Sets the value of the uuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUuid(String value) {
        this.uuid = value;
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
        // Falls back to SIMPLE only in what it returns; the field keeps null, so copies and built
        // objects carry null, and only setType(getType()) on an unset object would store the
        // default.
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
     * Copies all five fields directly, including a null type rather than the getter's default; a
     * later build() on the builder yields a separate object sharing the same references.
     */
    public<_B >void copyTo(Builder<_B> _other) {
        _other.instanceVersion = this.instanceVersion;
        _other.name = this.name;
        _other.uuid = this.uuid;
        _other.type = this.type;
        _other.href = this.href;
    }

    /**
     * _copy true makes the builder snapshot the fields instead of keeping this object, so later
     * with calls affect only what build() creates; end() returns the supplied parent.
     */
    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    /**
     * Variant with no parent, so end() on the returned builder yields null.
     */
    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    /**
     * All fields start null and build() always creates a new object.
     */
    public static Builder<Void> builder() {
        return new Builder<Void>(null, null, false);
    }

    /**
     * Fills a fresh builder through copyTo; _other is dereferenced and must not be null.
     */
    public static<_B >Builder<_B> copyOf(ProcessSpecificationInfoType _other) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    /**
     * Tests each of the five properties separately. Under INCLUDE a property is copied only if the
     * tree contains its name; under any other use it is copied unless the tree contains it as a
     * leaf, so a non-leaf entry does not exclude it. A null tree copies nothing under INCLUDE and
     * everything otherwise. Example: a tree with leaves "uuid" and "href" copies just those two
     * under INCLUDE and the other three under EXCLUDE. Skipped fields keep whatever the builder
     * already held.
     */
    public<_B >void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree instanceVersion_property = ((_propertyTree == null)?null:_propertyTree.get("instanceVersion"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(instanceVersion_property!= null):((instanceVersion_property == null)||(!instanceVersion_property.isLeaf()))) {
            _other.instanceVersion = this.instanceVersion;
        }
        final PropertyTree name_property = ((_propertyTree == null)?null:_propertyTree.get("name"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(name_property!= null):((name_property == null)||(!name_property.isLeaf()))) {
            _other.name = this.name;
        }
        final PropertyTree uuid_property = ((_propertyTree == null)?null:_propertyTree.get("uuid"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(uuid_property!= null):((uuid_property == null)||(!uuid_property.isLeaf()))) {
            _other.uuid = this.uuid;
        }
        final PropertyTree type_property = ((_propertyTree == null)?null:_propertyTree.get("type"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(type_property!= null):((type_property == null)||(!type_property.isLeaf()))) {
            _other.type = this.type;
        }
        final PropertyTree href_property = ((_propertyTree == null)?null:_propertyTree.get("href"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(href_property!= null):((href_property == null)||(!href_property.isLeaf()))) {
            _other.href = this.href;
        }
    }

    /**
     * Snapshots through the filtering constructor, which applies the same per-property test as the
     * filtered copyTo.
     */
    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    /**
     * Same as the unfiltered copyOf but routed through the filtered copyTo; the builder's type
     * parameter is inferred from the call site, which is how copyExcept and copyOnly get
     * Builder<Void>.
     */
    public static<_B >Builder<_B> copyOf(ProcessSpecificationInfoType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    /**
     * Copies every attribute except those the tree names as leaves.
     */
    public static Builder<Void> copyExcept(ProcessSpecificationInfoType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    /**
     * Copies only the attributes named in the tree.
     */
    public static Builder<Void> copyOnly(ProcessSpecificationInfoType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    /**
     * Gathers attribute values for one object; the type parameter is the enclosing builder
     * returned by end(), Void when there is none.
     */
    public static class Builder<_B>
        implements Buildable
    {

        protected final _B _parentBuilder;
        /**
         * Set only when the builder wraps an existing object without copying; build() then returns
         * that object and ignores the builder's own fields.
         */
        protected final ProcessSpecificationInfoType _storedValue;
        private String instanceVersion;
        private String name;
        private String uuid;
        private TypeType type;
        private String href;

        /**
         * With _copy false and a non-null source, the source is kept and later with calls have no
         * effect on build(); a null source leaves all fields null whatever _copy says.
         */
        public Builder(_B _parentBuilder, ProcessSpecificationInfoType _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.instanceVersion = _other.instanceVersion;
                    this.name = _other.name;
                    this.uuid = _other.uuid;
                    this.type = _other.type;
                    this.href = _other.href;
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Handles the same three cases as the other constructor, but in the copying case each
         * field passes the tree test used by copyTo, and fields that fail it stay null.
         */
        public Builder(_B _parentBuilder, ProcessSpecificationInfoType _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree instanceVersion_property = ((_propertyTree == null)?null:_propertyTree.get("instanceVersion"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(instanceVersion_property!= null):((instanceVersion_property == null)||(!instanceVersion_property.isLeaf()))) {
                        this.instanceVersion = _other.instanceVersion;
                    }
                    final PropertyTree name_property = ((_propertyTree == null)?null:_propertyTree.get("name"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(name_property!= null):((name_property == null)||(!name_property.isLeaf()))) {
                        this.name = _other.name;
                    }
                    final PropertyTree uuid_property = ((_propertyTree == null)?null:_propertyTree.get("uuid"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(uuid_property!= null):((uuid_property == null)||(!uuid_property.isLeaf()))) {
                        this.uuid = _other.uuid;
                    }
                    final PropertyTree type_property = ((_propertyTree == null)?null:_propertyTree.get("type"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(type_property!= null):((type_property == null)||(!type_property.isLeaf()))) {
                        this.type = _other.type;
                    }
                    final PropertyTree href_property = ((_propertyTree == null)?null:_propertyTree.get("href"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(href_property!= null):((href_property == null)||(!href_property.isLeaf()))) {
                        this.href = _other.href;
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
         * Overwrites all five fields of the given product, which may be a subclass instance, and
         * returns it typed as that subclass.
         */
        protected<_P extends ProcessSpecificationInfoType >_P init(_P _product) {
            _product.instanceVersion = this.instanceVersion;
            _product.name = this.name;
            _product.uuid = this.uuid;
            _product.type = this.type;
            _product.href = this.href;
            return _product;
        }

        /**
         * Sets the new value of the "instanceVersion" property (defined in the parsed schema.)
         * 
         * @param instanceVersion
         *     Property of the parsed schema.
         */
        public Builder<_B> withInstanceVersion(String instanceVersion) {
            this.instanceVersion = instanceVersion;
            return this;
        }

        /**
         * Sets the new value of the "name" property (defined in the parsed schema.)
         * 
         * @param name
         *     Property of the parsed schema.
         */
        public Builder<_B> withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Sets the new value of the "uuid" property (defined in the parsed schema.)
         * 
         * @param uuid
         *     Property of the parsed schema.
         */
        public Builder<_B> withUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        /**
         * Sets the new value of the "type" property (defined in the parsed schema.)
         * 
         * @param type
         *     Property of the parsed schema.
         */
        public Builder<_B> withType(TypeType type) {
            this.type = type;
            return this;
        }

        /**
         * Sets the new value of the "href" property (defined in the parsed schema.)
         * 
         * @param href
         *     Property of the parsed schema.
         */
        public Builder<_B> withHref(String href) {
            this.href = href;
            return this;
        }

        @Override
        public ProcessSpecificationInfoType build() {
            // A stored instance is returned as is, so repeated build() calls give the same object;
            // otherwise each call creates a new one.
            if (_storedValue == null) {
                return this.init(new ProcessSpecificationInfoType());
            } else {
                return ((ProcessSpecificationInfoType) _storedValue);
            }
        }

    }

    /**
     * Root of a property selection for this type, obtained through _root() with no root, parent or
     * property name.
     */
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

    /**
     * Each accessor returns a child selector whose parent is this selector and whose root is
     * carried over, so selections made through it end up in this selector's children.
     */
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> instanceVersion = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> name = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> uuid = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> type = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> href = null;

        public Selector(TRoot _root, TParent _parent, String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        /**
         * Starts from the base class's children and adds an entry only for attributes whose
         * accessor was called, so unselected attributes are absent from the map.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> _children = new HashMap<String, PropertyTree>();
            _children.putAll(super.buildChildren());
            if (this.instanceVersion!= null) {
                _children.put("instanceVersion", this.instanceVersion.init());
            }
            if (this.name!= null) {
                _children.put("name", this.name.init());
            }
            if (this.uuid!= null) {
                _children.put("uuid", this.uuid.init());
            }
            if (this.type!= null) {
                _children.put("type", this.type.init());
            }
            if (this.href!= null) {
                _children.put("href", this.href.init());
            }
            return _children;
        }

        /**
         * Lazily creates the child selector and caches it, so calling it twice selects the
         * attribute once.
         */
        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> instanceVersion() {
            return ((this.instanceVersion == null)?this.instanceVersion = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "instanceVersion"):this.instanceVersion);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> name() {
            return ((this.name == null)?this.name = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "name"):this.name);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> uuid() {
            return ((this.uuid == null)?this.uuid = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "uuid"):this.uuid);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> type() {
            return ((this.type == null)?this.type = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "type"):this.type);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> href() {
            return ((this.href == null)?this.href = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "href"):this.href);
        }

    }

}
