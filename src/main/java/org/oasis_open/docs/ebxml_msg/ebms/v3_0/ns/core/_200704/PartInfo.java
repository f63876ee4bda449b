/*
 * Holds one message part's descriptive data (an optional Schema, Description and PartProperties
 * element plus an href attribute) as a JAXB-bound object, and adds fluent builders and
 * property-path selectors for building and copying it. Copying runs through nested builders:
 * copyTo and the copy constructors turn each child object into its own child builder whose parent
 * is this Builder. Later, build() calls init, which builds each child in turn. The PropertyTree
 * overloads copy only the properties named in a tree, or all except them, applying the same
 * include/exclude test to every field and passing it down into child copies. Selector records
 * which properties a caller picked, and buildChildren turns the picked ones into PropertyTree
 * entries keyed by the same names copyTo looks up.
 */
package org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access makes JAXB read and write the four fields directly, not through the getters.
 * propOrder fixes the XML child element order as Schema, Description, PartProperties. href is not
 * listed because it is bound as an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartInfo", propOrder = {
    "schema",
    "description",
    "partProperties"
})
public class PartInfo {

    // Optional child element; a null value means JAXB writes no Schema element when marshalling.
    @XmlElement(name = "Schema")
    protected Schema schema;
    @XmlElement(name = "Description")
    protected Description description;
    @XmlElement(name = "PartProperties")
    protected PartProperties partProperties;
    // Bound as xs:token. When unmarshalling, CollapsedStringAdapter trims leading and trailing
    // whitespace and collapses inner runs to one space, so "  a   b " is read as "a b".
    @XmlAttribute(name = "href")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String href;

    /**
     * Gets the value of the schema property.
     * 
     * @return
     *     possible object is
     *     {@link Schema }
     *     
     */
    public Schema getSchema() {
        return schema;
    }

    /**
     * Sets the value of the schema property.
     * 
     * @param value
     *     allowed object is
     *     {@link Schema }
     *     
     */
    public void setSchema(Schema value) {
        this.schema = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link Description }
     *     
     */
    public Description getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link Description }
     *     
     */
    public void setDescription(Description value) {
        this.description = value;
    }

    /**
     * Gets the value of the partProperties property.
     * 
     * @return
     *     possible object is
     *     {@link PartProperties }
     *     
     */
    public PartProperties getPartProperties() {
        return partProperties;
    }

    /**
     * Sets the value of the partProperties property.
     * 
     * @param value
     *     allowed object is
     *     {@link PartProperties }
     *     
     */
    public void setPartProperties(PartProperties value) {
        this.partProperties = value;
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
        // Stored exactly as given; whitespace collapsing only happens when the adapter unmarshals
        // the attribute.
        this.href = value;
    }

    // Deep-copies this object's state into an existing builder: each non-null child becomes a
    // fresh child builder whose end() returns _other, and href is copied as the same String
    // reference. Every field of _other is assigned, including with null, so earlier settings on
    // _other are replaced.
    public<_B >void copyTo(Builder<_B> _other) {
        _other.schema = ((this.schema == null)?null:this.schema.newCopyBuilder(_other));
        _other.description = ((this.description == null)?null:this.description.newCopyBuilder(_other));
        _other.partProperties = ((this.partProperties == null)?null:this.partProperties.newCopyBuilder(_other));
        _other.href = this.href;
    }

    // Returns a builder pre-filled with a copy of this object (copy flag true) and attached to the
    // given parent so end() returns to it; its build() therefore creates a new PartInfo rather
    // than returning this one.
    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    // Parentless variant; end() on the result returns null.
    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // Empty builder with no stored value, so build() creates a new PartInfo holding only what the
    // with-methods set, and null in every other field.
    public static Builder<Void> builder() {
        return new Builder<Void>(null, null, false);
    }

    // Fills a fresh parentless builder through copyTo, letting the caller choose the type
    // parameter; end() still returns null. A null _other fails with NullPointerException at the
    // copyTo call.
    public static<_B >Builder<_B> copyOf(PartInfo _other) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Filtered copy, decided per property. With INCLUDE a property is copied only when the tree
    // has an entry for its name. With EXCLUDE it is copied unless that entry exists and is a leaf;
    // a non-leaf entry still copies the child but passes its subtree down to exclude deeper
    // properties. Example: EXCLUDE with a tree whose only entry is a leaf "href" copies schema,
    // description and partProperties and leaves href on _other untouched. A null tree copies
    // nothing under INCLUDE and everything under EXCLUDE.
    public<_B >void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree schemaPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("schema"));
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(schemaPropertyTree!= null):((schemaPropertyTree == null)||(!schemaPropertyTree.isLeaf())))) {
            // The subtree, possibly null, goes to the child copy so the same test is applied one
            // level down.
            _other.schema = ((this.schema == null)?null:this.schema.newCopyBuilder(_other, schemaPropertyTree, _propertyTreeUse));
        }
        final PropertyTree descriptionPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("description"));
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(descriptionPropertyTree!= null):((descriptionPropertyTree == null)||(!descriptionPropertyTree.isLeaf())))) {
            _other.description = ((this.description == null)?null:this.description.newCopyBuilder(_other, descriptionPropertyTree, _propertyTreeUse));
        }
        final PropertyTree partPropertiesPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("partProperties"));
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(partPropertiesPropertyTree!= null):((partPropertiesPropertyTree == null)||(!partPropertiesPropertyTree.isLeaf())))) {
            _other.partProperties = ((this.partProperties == null)?null:this.partProperties.newCopyBuilder(_other, partPropertiesPropertyTree, _propertyTreeUse));
        }
        final PropertyTree hrefPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("href"));
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(hrefPropertyTree!= null):((hrefPropertyTree == null)||(!hrefPropertyTree.isLeaf())))) {
            // href has no nested properties, so only this level's test decides whether it is
            // copied.
            _other.href = this.href;
        }
    }

    // Like newCopyBuilder(_B) but with the filtering rules of the PropertyTree copyTo applied in
    // the builder's constructor.
    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    // Unlike copyTo on an existing builder, properties the tree rules out end up null here because
    // the builder starts empty.
    public static<_B >Builder<_B> copyOf(PartInfo _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies everything except the paths whose tree entries are leaves.
    public static Builder<Void> copyExcept(PartInfo _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the properties that have an entry in the tree.
    public static Builder<Void> copyOnly(PartInfo _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Fluent builder that either wraps an existing PartInfo unchanged or collects field values and
    // child builders until build(). _parentBuilder links it into an enclosing builder chain for
    // end().
    public static class Builder<_B >implements Buildable
    {

        protected final _B _parentBuilder;
        /**
         * Non-null only when the builder was created around an existing object without copying;
         * build() then returns that object and ignores every with-call made afterwards.
         */
        protected final PartInfo _storedValue;
        /**
         * Child values are held as builders typed to return here from end(), so nested
         * construction can continue until this builder's build() runs.
         */
        private Schema.Builder<Builder<_B>> schema;
        private Description.Builder<Builder<_B>> description;
        private PartProperties.Builder<Builder<_B>> partProperties;
        private String href;

        /**
         * Three cases: a null _other leaves everything null; _copy true turns each non-null child
         * into its own copy builder and copies href; _copy false keeps _other itself as the stored
         * value and leaves the field builders null.
         */
        public Builder(_B _parentBuilder, PartInfo _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.schema = ((_other.schema == null)?null:_other.schema.newCopyBuilder(this));
                    this.description = ((_other.description == null)?null:_other.description.newCopyBuilder(this));
                    this.partProperties = ((_other.partProperties == null)?null:_other.partProperties.newCopyBuilder(this));
                    this.href = _other.href;
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Same three cases, but in the copy case each property is taken only if it passes the
         * include/exclude test against its PropertyTree entry; skipped properties stay null in the
         * builder.
         */
        @SuppressWarnings("unchecked")
        public Builder(_B _parentBuilder, PartInfo _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree schemaPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("schema"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(schemaPropertyTree!= null):((schemaPropertyTree == null)||(!schemaPropertyTree.isLeaf())))) {
                        this.schema = ((_other.schema == null)?null:_other.schema.newCopyBuilder(this, schemaPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree descriptionPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("description"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(descriptionPropertyTree!= null):((descriptionPropertyTree == null)||(!descriptionPropertyTree.isLeaf())))) {
                        this.description = ((_other.description == null)?null:_other.description.newCopyBuilder(this, descriptionPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree partPropertiesPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("partProperties"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(partPropertiesPropertyTree!= null):((partPropertiesPropertyTree == null)||(!partPropertiesPropertyTree.isLeaf())))) {
                        this.partProperties = ((_other.partProperties == null)?null:_other.partProperties.newCopyBuilder(this, partPropertiesPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree hrefPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("href"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(hrefPropertyTree!= null):((hrefPropertyTree == null)||(!hrefPropertyTree.isLeaf())))) {
                        this.href = _other.href;
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the parent given at construction, or null for a top-level builder, so chained
         * with...() calls on a nested builder can climb back out.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Builds each child builder at this moment and stores the results on _product, so edits
         * made through a child builder up to this call are included; accepts any PartInfo subtype
         * as the target.
         */
        protected<_P extends PartInfo >_P init(_P _product) {
            _product.schema = ((this.schema == null)?null:this.schema.build());
            _product.description = ((this.description == null)?null:this.description.build());
            _product.partProperties = ((this.partProperties == null)?null:this.partProperties.build());
            _product.href = this.href;
            return _product;
        }

        /**
         * Sets the new value of "schema" (any previous value will be replaced)
         * 
         * @param schema
         *     New value of the "schema" property.
         */
        public Builder<_B> withSchema(Schema schema) {
            // Wraps the given Schema in a child builder with the copy flag false instead of
            // copying its content; passing null clears the property.
            this.schema = ((schema == null)?null:new Schema.Builder<Builder<_B>>(this, schema, false));
            return this;
        }

        /**
         * Returns a new builder to build the value for the "schema" property.
         * Use {@link Schema.Builder#end()} to return to the current builder.
         * 
         */
        public Schema.Builder<? extends Builder<_B>> withSchema() {
            // Discards any previous schema value and starts an empty child builder; whatever it
            // holds when the parent's build() runs becomes the Schema.
            this.schema = new Schema.Builder<Builder<_B>>(this, null, false);
            return this.schema;
        }

        /**
         * Sets the new value of "description" (any previous value will be replaced)
         * 
         * @param description
         *     New value of the "description" property.
         */
        public Builder<_B> withDescription(Description description) {
            // Same handling as withSchema(Schema): wrapped without copying, null clears.
            this.description = ((description == null)?null:new Description.Builder<Builder<_B>>(this, description, false));
            return this;
        }

        /**
         * Returns a new builder to build the value for the "description" property.
         * Use {@link Description.Builder#end()} to return to the current builder.
         * 
         */
        public Description.Builder<? extends Builder<_B>> withDescription() {
            // Replaces any previous description with an empty child builder that the parent's
            // build() builds later.
            this.description = new Description.Builder<Builder<_B>>(this, null, false);
            return this.description;
        }

        /**
         * Sets the new value of "partProperties" (any previous value will be replaced)
         * 
         * @param partProperties
         *     New value of the "partProperties" property.
         */
        public Builder<_B> withPartProperties(PartProperties partProperties) {
            // Same handling as withSchema(Schema): wrapped without copying, null clears.
            this.partProperties = ((partProperties == null)?null:new PartProperties.Builder<Builder<_B>>(this, partProperties, false));
            return this;
        }

        /**
         * Returns a new builder to build the value for the "partProperties" property.
         * Use {@link PartProperties.Builder#end()} to return to the current builder.
         * 
         */
        public PartProperties.Builder<? extends Builder<_B>> withPartProperties() {
            // Replaces any previous partProperties with an empty child builder that the parent's
            // build() builds later.
            this.partProperties = new PartProperties.Builder<Builder<_B>>(this, null, false);
            return this.partProperties;
        }

        /**
         * Sets the new value of "href" (any previous value will be replaced)
         * 
         * @param href
         *     New value of the "href" property.
         */
        public Builder<_B> withHref(String href) {
            // Stored as given; no whitespace collapsing is applied here.
            this.href = href;
            return this;
        }

        /**
         * Returns the wrapped instance itself when one is stored, so in that case no new object is
         * made; otherwise creates a new PartInfo and fills it through init.
         */
        @Override
        public PartInfo build() {
            if (_storedValue == null) {
                return this.init(new PartInfo());
            } else {
                return ((PartInfo) _storedValue);
            }
        }

    }

    // Root selector for PartInfo paths; it names itself as the root type and has Void as parent.
    public static class Select
        extends org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        /**
         * Entry point for choosing PartInfo properties, for example _root().href() to mark href;
         * the constructor is package-private, so callers outside the package start here.
         */
        public static org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Select _root() {
            return new org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Select();
        }

    }

    // Records which PartInfo properties a caller has touched; each field stays null until its
    // accessor is called.
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ? >, TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.Schema.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>> schema = null;
        private org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.Description.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>> description = null;
        private org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>> partProperties = null;
        private com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>> href = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        /**
         * Merges the base class's children with one entry per touched property, so a selector on
         * which only schema() and href() were called yields the keys schema and href. Untouched
         * properties get no entry, which copyTo reads as absent.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.schema!= null) {
                products.put("schema", this.schema.init());
            }
            if (this.description!= null) {
                products.put("description", this.description.init());
            }
            if (this.partProperties!= null) {
                products.put("partProperties", this.partProperties.init());
            }
            if (this.href!= null) {
                products.put("href", this.href.init());
            }
            return products;
        }

        /**
         * Created on first call and reused after that, so repeated calls extend the same path
         * instead of replacing it.
         */
        public org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.Schema.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>> schema() {
            return ((this.schema == null)?this.schema = new org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.Schema.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>>(this._root, this, "schema"):this.schema);
        }

        public org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.Description.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>> description() {
            return ((this.description == null)?this.description = new org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.Description.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>>(this._root, this, "description"):this.description);
        }

        public org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>> partProperties() {
            return ((this.partProperties == null)?this.partProperties = new org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartProperties.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>>(this._root, this, "partProperties"):this.partProperties);
        }

        /**
         * href has no nested properties, so it uses the generic library Selector rather than a
         * type-specific one.
         */
        public com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>> href() {
            return ((this.href == null)?this.href = new com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.PartInfo.Selector<TRoot, TParent>>(this._root, this, "href"):this.href);
        }

    }

}
