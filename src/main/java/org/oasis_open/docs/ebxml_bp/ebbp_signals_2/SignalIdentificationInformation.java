/*
 * Holds the identification data of a signal message as a JAXB-bound bean whose fields map one to
 * one onto XML elements, in the order fixed by propOrder, with plain getters and setters for
 * direct access. Beside the bean sit three helpers: copy methods that push its values into a
 * Builder, the nested Builder that collects values and creates a new instance in build(), and
 * Selector classes that name properties so a PropertyTree can drive partial copies. A full copy
 * clones both calendars, turns each nested party, role and process object into a child builder
 * through that type's newCopyBuilder, and shares the strings. For a partial copy, a Selector chain
 * is turned into a PropertyTree first. That tree is then passed with INCLUDE or EXCLUDE to copyOf,
 * copyTo, newCopyBuilder or the five-argument Builder constructor, which all apply the same
 * per-property test.
 */
package org.oasis_open.docs.ebxml_bp.ebbp_signals_2;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for SignalIdentificationInformation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SignalIdentificationInformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OriginalMessageIdentifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OriginalDocumentIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="OriginalMessageDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="ThisMessageDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="FromPartyInfo" type="{http://docs.oasis-open.org/ebxml-bp/ebbp-signals-2.0}PartyInfoType" minOccurs="0"/>
 *         &lt;element name="ToPartyInfo" type="{http://docs.oasis-open.org/ebxml-bp/ebbp-signals-2.0}PartyInfoType" minOccurs="0"/>
 *         &lt;element name="FromRole" type="{http://docs.oasis-open.org/ebxml-bp/ebbp-signals-2.0}RoleType" minOccurs="0"/>
 *         &lt;element name="ToRole" type="{http://docs.oasis-open.org/ebxml-bp/ebbp-signals-2.0}RoleType" minOccurs="0"/>
 *         &lt;element name="ProcessSpecificationInfo" type="{http://docs.oasis-open.org/ebxml-bp/ebbp-signals-2.0}ProcessSpecificationInfoType" minOccurs="0"/>
 *         &lt;element name="CollaborationIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BusinessActivityIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignalIdentificationInformation", propOrder = {
    "originalMessageIdentifier",
    "originalDocumentIdentifier",
    "originalMessageDateTime",
    "thisMessageDateTime",
    "fromPartyInfo",
    "toPartyInfo",
    "fromRole",
    "toRole",
    "processSpecificationInfo",
    "collaborationIdentifier",
    "businessActivityIdentifier"
})
@XmlSeeAlso({
    // Makes JAXB add the listed classes to any context created from this class, so they are known
    // without being named separately when the context is built.
    AcceptanceAcknowledgement.class,
    ReceiptAcknowledgement.class,
    Exception.class
})
public class SignalIdentificationInformation {

    // With FIELD access JAXB reads and writes these fields directly rather than through the
    // accessors. required = true marks the element as mandatory in the mapping only; nothing in
    // this class rejects null, so a bean filled through a setter or the Builder can still lack it.
    @XmlElement(name = "OriginalMessageIdentifier", required = true)
    protected String originalMessageIdentifier;
    // Optional in the schema (minOccurs 0); a null value means the element is simply left out when
    // the bean is marshalled.
    @XmlElement(name = "OriginalDocumentIdentifier")
    protected String originalDocumentIdentifier;
    // XmlSchemaType fixes the lexical form as xsd:dateTime; the same pair of annotations applies
    // to thisMessageDateTime below.
    @XmlElement(name = "OriginalMessageDateTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar originalMessageDateTime;
    @XmlElement(name = "ThisMessageDateTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar thisMessageDateTime;
    // Nested complex values; each of these types has its own Builder and Selector, and the copy
    // and selection code below delegates to them for this property.
    @XmlElement(name = "FromPartyInfo")
    protected PartyInfoType fromPartyInfo;
    @XmlElement(name = "ToPartyInfo")
    protected PartyInfoType toPartyInfo;
    @XmlElement(name = "FromRole")
    protected RoleType fromRole;
    @XmlElement(name = "ToRole")
    protected RoleType toRole;
    @XmlElement(name = "ProcessSpecificationInfo")
    protected ProcessSpecificationInfoType processSpecificationInfo;
    @XmlElement(name = "CollaborationIdentifier")
    protected String collaborationIdentifier;
    @XmlElement(name = "BusinessActivityIdentifier")
    protected String businessActivityIdentifier;

    /**
     * Gets the value of the originalMessageIdentifier property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOriginalMessageIdentifier() {
        // Returns the stored reference itself; no copy is made here, unlike in the copy methods
        // further down.
        return originalMessageIdentifier;
    }

    /**
     * Sets the value of the originalMessageIdentifier property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOriginalMessageIdentifier(String value) {
        // Plain assignment with no check, so a null can be set even though the element is marked
        // required.
        this.originalMessageIdentifier = value;
    }

    /**
     * Gets the value of the originalDocumentIdentifier property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOriginalDocumentIdentifier() {
        return originalDocumentIdentifier;
    }

    /**
     * Sets the value of the originalDocumentIdentifier property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOriginalDocumentIdentifier(String value) {
        this.originalDocumentIdentifier = value;
    }

    /**
     * Gets the value of the originalMessageDateTime property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getOriginalMessageDateTime() {
        // The calendar is mutable and handed out by reference, so changing the returned object
        // changes this bean; only the copy methods clone it.
        return originalMessageDateTime;
    }

    /**
     * Sets the value of the originalMessageDateTime property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setOriginalMessageDateTime(XMLGregorianCalendar value) {
        // Stores the caller's calendar without cloning, so later changes the caller makes to that
        // object show up in this bean.
        this.originalMessageDateTime = value;
    }

    /**
     * Gets the value of the thisMessageDateTime property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getThisMessageDateTime() {
        return thisMessageDateTime;
    }

    /**
     * Sets the value of the thisMessageDateTime property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setThisMessageDateTime(XMLGregorianCalendar value) {
        this.thisMessageDateTime = value;
    }

    /**
     * Gets the value of the fromPartyInfo property.
     *
     * @return
     *     possible object is
     *     {@link PartyInfoType }
     *
     */
    public PartyInfoType getFromPartyInfo() {
        // Returns the live nested object, so edits made through it change this bean directly.
        return fromPartyInfo;
    }

    /**
     * Sets the value of the fromPartyInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link PartyInfoType }
     *
     */
    public void setFromPartyInfo(PartyInfoType value) {
        // Stores the reference as given; the Builder path wraps a given instance in a non-copying
        // child builder instead (see withFromPartyInfo there).
        this.fromPartyInfo = value;
    }

    /**
     * Gets the value of the toPartyInfo property.
     *
     * @return
     *     possible object is
     *     {@link PartyInfoType }
     *
     */
    public PartyInfoType getToPartyInfo() {
        return toPartyInfo;
    }

    /**
     * Sets the value of the toPartyInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link PartyInfoType }
     *
     */
    public void setToPartyInfo(PartyInfoType value) {
        this.toPartyInfo = value;
    }

    /**
     * Gets the value of the fromRole property.
     *
     * @return
     *     possible object is
     *     {@link RoleType }
     *
     */
    public RoleType getFromRole() {
        return fromRole;
    }

    /**
     * Sets the value of the fromRole property.
     *
     * @param value
     *     allowed object is
     *     {@link RoleType }
     *
     */
    public void setFromRole(RoleType value) {
        this.fromRole = value;
    }

    /**
     * Gets the value of the toRole property.
     *
     * @return
     *     possible object is
     *     {@link RoleType }
     *
     */
    public RoleType getToRole() {
        return toRole;
    }

    /**
     * Sets the value of the toRole property.
     *
     * @param value
     *     allowed object is
     *     {@link RoleType }
     *
     */
    public void setToRole(RoleType value) {
        this.toRole = value;
    }

    /**
     * Gets the value of the processSpecificationInfo property.
     *
     * @return
     *     possible object is
     *     {@link ProcessSpecificationInfoType }
     *
     */
    public ProcessSpecificationInfoType getProcessSpecificationInfo() {
        return processSpecificationInfo;
    }

    /**
     * Sets the value of the processSpecificationInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link ProcessSpecificationInfoType }
     *
     */
    public void setProcessSpecificationInfo(ProcessSpecificationInfoType value) {
        this.processSpecificationInfo = value;
    }

    /**
     * Gets the value of the collaborationIdentifier property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCollaborationIdentifier() {
        return collaborationIdentifier;
    }

    /**
     * Sets the value of the collaborationIdentifier property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCollaborationIdentifier(String value) {
        this.collaborationIdentifier = value;
    }

    /**
     * Gets the value of the businessActivityIdentifier property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBusinessActivityIdentifier() {
        return businessActivityIdentifier;
    }

    /**
     * Sets the value of the businessActivityIdentifier property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBusinessActivityIdentifier(String value) {
        this.businessActivityIdentifier = value;
    }

    // Writes every property of this bean into the given builder, overwriting what it held,
    // including nulls. Strings are shared because they are immutable, the two calendars are
    // cloned, and each nested object is turned into a child builder through its own newCopyBuilder
    // with _other as the parent.
    public <_B >void copyTo(Builder<_B> _other) {
        _other.originalMessageIdentifier = this.originalMessageIdentifier;
        _other.originalDocumentIdentifier = this.originalDocumentIdentifier;
        // clone() on XMLGregorianCalendar returns Object, hence the cast; cloning keeps the
        // builder independent of this bean's mutable calendar.
        _other.originalMessageDateTime = ((this.originalMessageDateTime == null)?null:((XMLGregorianCalendar) this.originalMessageDateTime.clone()));
        _other.thisMessageDateTime = ((this.thisMessageDateTime == null)?null:((XMLGregorianCalendar) this.thisMessageDateTime.clone()));
        // Passing _other as the parent matches the Builder<Builder<_B>> type of the builder's
        // nested fields.
        _other.fromPartyInfo = ((this.fromPartyInfo == null)?null:this.fromPartyInfo.newCopyBuilder(_other));
        _other.toPartyInfo = ((this.toPartyInfo == null)?null:this.toPartyInfo.newCopyBuilder(_other));
        _other.fromRole = ((this.fromRole == null)?null:this.fromRole.newCopyBuilder(_other));
        _other.toRole = ((this.toRole == null)?null:this.toRole.newCopyBuilder(_other));
        _other.processSpecificationInfo = ((this.processSpecificationInfo == null)?null:this.processSpecificationInfo.newCopyBuilder(_other));
        _other.collaborationIdentifier = this.collaborationIdentifier;
        _other.businessActivityIdentifier = this.businessActivityIdentifier;
    }

    // Creates a builder preloaded with a deep copy of this bean; _copy is true, so its build()
    // creates a new instance instead of returning this one. _parentBuilder is only what end()
    // hands back, which lets this builder sit inside an outer builder chain.
    public <_B >Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    // Standalone variant: end() on the result returns null.
    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // Starts from an empty builder with no stored value and all properties null, so build()
    // creates a new bean holding only what was set through the with methods.
    public static Builder<Void> builder() {
        return new Builder<Void>(null, null, false);
    }

    // Reaches the same state as newCopyBuilder() from a static call: the builder is created empty
    // and then filled by copyTo. _other must not be null because copyTo is called on it. The
    // parent is null, so end() returns null whatever _B is inferred as.
    public static<_B >Builder<_B> copyOf(SignalIdentificationInformation _other) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Partial form of copyTo: for each property it looks up that property's subtree in
    // _propertyTree and copies the property only when the test passes. Properties that fail keep
    // whatever the builder already held; they are not cleared.
    public <_B >void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        // A null tree yields a null subtree for every property, so with INCLUDE nothing is copied
        // and with EXCLUDE everything is.
        final PropertyTree originalMessageIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("originalMessageIdentifier"));
        // With INCLUDE a property is copied when the tree has any entry for its name. With EXCLUDE
        // it is copied unless that entry is a leaf; an entry with children means only some
        // sub-properties are excluded, so the property is still copied. Example: EXCLUDE with a
        // leaf entry for thisMessageDateTime and an entry with one child for fromPartyInfo skips
        // thisMessageDateTime but copies fromPartyInfo, handing that subtree to the nested copy.
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? originalMessageIdentifierPropertyTree!= null : (originalMessageIdentifierPropertyTree == null)||(!originalMessageIdentifierPropertyTree.isLeaf())) {
            _other.originalMessageIdentifier = this.originalMessageIdentifier;
        }
        final PropertyTree originalDocumentIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("originalDocumentIdentifier"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? originalDocumentIdentifierPropertyTree!= null : (originalDocumentIdentifierPropertyTree == null)||(!originalDocumentIdentifierPropertyTree.isLeaf())) {
            _other.originalDocumentIdentifier = this.originalDocumentIdentifier;
        }
        final PropertyTree originalMessageDateTimePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("originalMessageDateTime"));
        // Calendars are cloned here as well, just as in the full copy.
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? originalMessageDateTimePropertyTree!= null : (originalMessageDateTimePropertyTree == null)||(!originalMessageDateTimePropertyTree.isLeaf())) {
            _other.originalMessageDateTime = ((this.originalMessageDateTime == null)?null:((XMLGregorianCalendar) this.originalMessageDateTime.clone()));
        }
        final PropertyTree thisMessageDateTimePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("thisMessageDateTime"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? thisMessageDateTimePropertyTree!= null : (thisMessageDateTimePropertyTree == null)||(!thisMessageDateTimePropertyTree.isLeaf())) {
            _other.thisMessageDateTime = ((this.thisMessageDateTime == null)?null:((XMLGregorianCalendar) this.thisMessageDateTime.clone()));
        }
        final PropertyTree fromPartyInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("fromPartyInfo"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? fromPartyInfoPropertyTree!= null : (fromPartyInfoPropertyTree == null)||(!fromPartyInfoPropertyTree.isLeaf())) {
            // The property's subtree and the same mode are passed down, so the nested copy filters
            // PartyInfoType's own properties by the same rule one level deeper.
            _other.fromPartyInfo = ((this.fromPartyInfo == null)?null:this.fromPartyInfo.newCopyBuilder(_other, fromPartyInfoPropertyTree, _propertyTreeUse));
        }
        final PropertyTree toPartyInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("toPartyInfo"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? toPartyInfoPropertyTree!= null : (toPartyInfoPropertyTree == null)||(!toPartyInfoPropertyTree.isLeaf())) {
            _other.toPartyInfo = ((this.toPartyInfo == null)?null:this.toPartyInfo.newCopyBuilder(_other, toPartyInfoPropertyTree, _propertyTreeUse));
        }
        final PropertyTree fromRolePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("fromRole"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? fromRolePropertyTree!= null : (fromRolePropertyTree == null)||(!fromRolePropertyTree.isLeaf())) {
            _other.fromRole = ((this.fromRole == null)?null:this.fromRole.newCopyBuilder(_other, fromRolePropertyTree, _propertyTreeUse));
        }
        final PropertyTree toRolePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("toRole"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? toRolePropertyTree!= null : (toRolePropertyTree == null)||(!toRolePropertyTree.isLeaf())) {
            _other.toRole = ((this.toRole == null)?null:this.toRole.newCopyBuilder(_other, toRolePropertyTree, _propertyTreeUse));
        }
        final PropertyTree processSpecificationInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("processSpecificationInfo"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? processSpecificationInfoPropertyTree!= null : (processSpecificationInfoPropertyTree == null)||(!processSpecificationInfoPropertyTree.isLeaf())) {
            _other.processSpecificationInfo = ((this.processSpecificationInfo == null)?null:this.processSpecificationInfo.newCopyBuilder(_other, processSpecificationInfoPropertyTree, _propertyTreeUse));
        }
        final PropertyTree collaborationIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("collaborationIdentifier"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? collaborationIdentifierPropertyTree!= null : (collaborationIdentifierPropertyTree == null)||(!collaborationIdentifierPropertyTree.isLeaf())) {
            _other.collaborationIdentifier = this.collaborationIdentifier;
        }
        final PropertyTree businessActivityIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("businessActivityIdentifier"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE? businessActivityIdentifierPropertyTree!= null : (businessActivityIdentifierPropertyTree == null)||(!businessActivityIdentifierPropertyTree.isLeaf())) {
            _other.businessActivityIdentifier = this.businessActivityIdentifier;
        }
    }

    // Builder that copies only the properties the tree and mode let through; the rest start as
    // null. _copy is true, so build() creates a new instance.
    public <_B >Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    // Standalone variant of the filtered copy builder; end() on the result returns null.
    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    // Partial counterpart of copyOf: the empty builder is filled by the filtered copyTo, so a
    // property the filter leaves out stays null in the builder and in what build() returns. _other
    // must not be null.
    public static<_B >Builder<_B> copyOf(SignalIdentificationInformation _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies all properties except those whose tree entry is a leaf; an entry with children still
    // copies that property, filtered one level down. Example: a tree holding only a leaf entry for
    // collaborationIdentifier gives a builder with every other property copied.
    public static Builder<Void> copyExcept(SignalIdentificationInformation _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the properties the tree names; with a null tree nothing is copied and build()
    // returns a bean whose properties are all null.
    public static Builder<Void> copyOnly(SignalIdentificationInformation _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }


    // Collects property values and creates a SignalIdentificationInformation in build(). The type
    // parameter _B is the type of the enclosing builder that end() returns, so a nested builder
    // can hand control back to its parent; top-level builders use Void with a null parent. Nested
    // properties are held as child builders typed with this builder as parent and only become
    // objects when build() runs.
    public static class Builder <_B >implements Buildable
    {

        /**
         * Only returned by end(); it plays no part in building.
         */
        protected final _B _parentBuilder;
        /**
         * Non-null only when the builder wraps an existing instance (_copy false); build() then
         * returns that very instance and ignores the property fields below.
         */
        protected final SignalIdentificationInformation _storedValue;
        /**
         * These mirror the bean's fields: strings and calendars are held as values, while the five
         * nested properties are held as child builders.
         */
        private String originalMessageIdentifier;
        private String originalDocumentIdentifier;
        private XMLGregorianCalendar originalMessageDateTime;
        private XMLGregorianCalendar thisMessageDateTime;
        private PartyInfoType.Builder<Builder<_B>> fromPartyInfo;
        private PartyInfoType.Builder<Builder<_B>> toPartyInfo;
        private RoleType.Builder<Builder<_B>> fromRole;
        private RoleType.Builder<Builder<_B>> toRole;
        private ProcessSpecificationInfoType.Builder<Builder<_B>> processSpecificationInfo;
        private String collaborationIdentifier;
        private String businessActivityIdentifier;

        /**
         * Three modes: with _other null the builder starts empty; with _copy true it takes a deep
         * copy of _other, with calendars cloned and nested objects turned into child builders;
         * with _copy false it keeps _other in _storedValue and leaves the property fields null.
         * _storedValue is final, so each branch must assign it exactly once.
         */
        public Builder(_B _parentBuilder, SignalIdentificationInformation _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.originalMessageIdentifier = _other.originalMessageIdentifier;
                    this.originalDocumentIdentifier = _other.originalDocumentIdentifier;
                    this.originalMessageDateTime = ((_other.originalMessageDateTime == null)?null:((XMLGregorianCalendar) _other.originalMessageDateTime.clone()));
                    this.thisMessageDateTime = ((_other.thisMessageDateTime == null)?null:((XMLGregorianCalendar) _other.thisMessageDateTime.clone()));
                    // this is passed as the child builder's parent, matching the declared
                    // Builder<Builder<_B>> type of the field.
                    this.fromPartyInfo = ((_other.fromPartyInfo == null)?null:_other.fromPartyInfo.newCopyBuilder(this));
                    this.toPartyInfo = ((_other.toPartyInfo == null)?null:_other.toPartyInfo.newCopyBuilder(this));
                    this.fromRole = ((_other.fromRole == null)?null:_other.fromRole.newCopyBuilder(this));
                    this.toRole = ((_other.toRole == null)?null:_other.toRole.newCopyBuilder(this));
                    this.processSpecificationInfo = ((_other.processSpecificationInfo == null)?null:_other.processSpecificationInfo.newCopyBuilder(this));
                    this.collaborationIdentifier = _other.collaborationIdentifier;
                    this.businessActivityIdentifier = _other.businessActivityIdentifier;
                } else {
                    // No fields are copied in this mode; build() will return _other itself.
                    this._storedValue = _other;
                }
            } else {
                // Without a source there is nothing to copy or wrap, so the builder starts empty.
                this._storedValue = null;
            }
        }

        /**
         * Same three modes as the other constructor, but in copy mode each property must pass the
         * same include/exclude test as the filtered copyTo, and fields that fail stay null. With a
         * null tree, INCLUDE copies nothing and EXCLUDE copies everything. The tree and mode are
         * ignored when _copy is false or _other is null.
         */
        public Builder(_B _parentBuilder, SignalIdentificationInformation _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree originalMessageIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("originalMessageIdentifier"));
                    // Same rule as in copyTo: INCLUDE needs an entry for the name, while EXCLUDE
                    // skips the property only when its entry is a leaf.
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? originalMessageIdentifierPropertyTree!= null : (originalMessageIdentifierPropertyTree == null)||(!originalMessageIdentifierPropertyTree.isLeaf())) {
                        this.originalMessageIdentifier = _other.originalMessageIdentifier;
                    }
                    final PropertyTree originalDocumentIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("originalDocumentIdentifier"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? originalDocumentIdentifierPropertyTree!= null : (originalDocumentIdentifierPropertyTree == null)||(!originalDocumentIdentifierPropertyTree.isLeaf())) {
                        this.originalDocumentIdentifier = _other.originalDocumentIdentifier;
                    }
                    final PropertyTree originalMessageDateTimePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("originalMessageDateTime"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? originalMessageDateTimePropertyTree!= null : (originalMessageDateTimePropertyTree == null)||(!originalMessageDateTimePropertyTree.isLeaf())) {
                        this.originalMessageDateTime = ((_other.originalMessageDateTime == null)?null:((XMLGregorianCalendar) _other.originalMessageDateTime.clone()));
                    }
                    final PropertyTree thisMessageDateTimePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("thisMessageDateTime"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? thisMessageDateTimePropertyTree!= null : (thisMessageDateTimePropertyTree == null)||(!thisMessageDateTimePropertyTree.isLeaf())) {
                        this.thisMessageDateTime = ((_other.thisMessageDateTime == null)?null:((XMLGregorianCalendar) _other.thisMessageDateTime.clone()));
                    }
                    final PropertyTree fromPartyInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("fromPartyInfo"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? fromPartyInfoPropertyTree!= null : (fromPartyInfoPropertyTree == null)||(!fromPartyInfoPropertyTree.isLeaf())) {
                        // Nested copies receive the property's own subtree and the same mode, so
                        // the filter carries on one level down.
                        this.fromPartyInfo = ((_other.fromPartyInfo == null)?null:_other.fromPartyInfo.newCopyBuilder(this, fromPartyInfoPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree toPartyInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("toPartyInfo"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? toPartyInfoPropertyTree!= null : (toPartyInfoPropertyTree == null)||(!toPartyInfoPropertyTree.isLeaf())) {
                        this.toPartyInfo = ((_other.toPartyInfo == null)?null:_other.toPartyInfo.newCopyBuilder(this, toPartyInfoPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree fromRolePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("fromRole"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? fromRolePropertyTree!= null : (fromRolePropertyTree == null)||(!fromRolePropertyTree.isLeaf())) {
                        this.fromRole = ((_other.fromRole == null)?null:_other.fromRole.newCopyBuilder(this, fromRolePropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree toRolePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("toRole"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? toRolePropertyTree!= null : (toRolePropertyTree == null)||(!toRolePropertyTree.isLeaf())) {
                        this.toRole = ((_other.toRole == null)?null:_other.toRole.newCopyBuilder(this, toRolePropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree processSpecificationInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("processSpecificationInfo"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? processSpecificationInfoPropertyTree!= null : (processSpecificationInfoPropertyTree == null)||(!processSpecificationInfoPropertyTree.isLeaf())) {
                        this.processSpecificationInfo = ((_other.processSpecificationInfo == null)?null:_other.processSpecificationInfo.newCopyBuilder(this, processSpecificationInfoPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree collaborationIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("collaborationIdentifier"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? collaborationIdentifierPropertyTree!= null : (collaborationIdentifierPropertyTree == null)||(!collaborationIdentifierPropertyTree.isLeaf())) {
                        this.collaborationIdentifier = _other.collaborationIdentifier;
                    }
                    final PropertyTree businessActivityIdentifierPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("businessActivityIdentifier"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE? businessActivityIdentifierPropertyTree!= null : (businessActivityIdentifierPropertyTree == null)||(!businessActivityIdentifierPropertyTree.isLeaf())) {
                        this.businessActivityIdentifier = _other.businessActivityIdentifier;
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                // Without a source the builder starts empty, whatever the tree and mode say.
                this._storedValue = null;
            }
        }

        /**
         * Returns the parent given at construction, so after filling a nested builder the caller
         * can carry on with the outer one; for a top-level builder it is null.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Moves the collected values onto _product and returns it. It is generic in _P so the same
         * code can fill an instance of any subtype while keeping its precise type. Calendars are
         * assigned without cloning, so the product shares them with this builder and with any
         * later product built from it; each child builder is built here on every call.
         */
        protected<_P extends SignalIdentificationInformation >_P init(_P _product) {
            _product.originalMessageIdentifier = this.originalMessageIdentifier;
            _product.originalDocumentIdentifier = this.originalDocumentIdentifier;
            _product.originalMessageDateTime = this.originalMessageDateTime;
            _product.thisMessageDateTime = this.thisMessageDateTime;
            _product.fromPartyInfo = ((this.fromPartyInfo == null)?null:this.fromPartyInfo.build());
            _product.toPartyInfo = ((this.toPartyInfo == null)?null:this.toPartyInfo.build());
            _product.fromRole = ((this.fromRole == null)?null:this.fromRole.build());
            _product.toRole = ((this.toRole == null)?null:this.toRole.build());
            _product.processSpecificationInfo = ((this.processSpecificationInfo == null)?null:this.processSpecificationInfo.build());
            _product.collaborationIdentifier = this.collaborationIdentifier;
            _product.businessActivityIdentifier = this.businessActivityIdentifier;
            return _product;
        }

        /**
         * Sets the new value of the originalMessageIdentifier property.
         *
         * @param originalMessageIdentifier
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withOriginalMessageIdentifier(String originalMessageIdentifier) {
            // Each with method returns this so calls can be chained. When the builder wraps a
            // stored instance, build() returns that instance, and values set here are not applied.
            this.originalMessageIdentifier = originalMessageIdentifier;
            return this;
        }

        /**
         * Sets the new value of the originalDocumentIdentifier property.
         *
         * @param originalDocumentIdentifier
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withOriginalDocumentIdentifier(String originalDocumentIdentifier) {
            this.originalDocumentIdentifier = originalDocumentIdentifier;
            return this;
        }

        /**
         * Sets the new value of the originalMessageDateTime property.
         *
         * @param originalMessageDateTime
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withOriginalMessageDateTime(XMLGregorianCalendar originalMessageDateTime) {
            // The calendar is stored by reference, not cloned, and init later hands that same
            // reference to the product.
            this.originalMessageDateTime = originalMessageDateTime;
            return this;
        }

        /**
         * Sets the new value of the thisMessageDateTime property.
         *
         * @param thisMessageDateTime
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withThisMessageDateTime(XMLGregorianCalendar thisMessageDateTime) {
            this.thisMessageDateTime = thisMessageDateTime;
            return this;
        }

        /**
         * Sets the new value of the fromPartyInfo property.
         *
         * @param fromPartyInfo
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withFromPartyInfo(PartyInfoType fromPartyInfo) {
            // Wraps the given instance in a child builder created with _copy false, so the
            // instance is held rather than copied; passing null clears the property.
            this.fromPartyInfo = ((fromPartyInfo == null)?null:new PartyInfoType.Builder<Builder<_B>>(this, fromPartyInfo, false));
            return this;
        }

        /**
         * Replaces any earlier fromPartyInfo value with a new empty child builder and returns that
         * builder instead of this, so the following calls fill the nested party info. This builder
         * is passed as its parent.
         */
        public PartyInfoType.Builder<? extends Builder<_B>> withFromPartyInfo() {
            return this.fromPartyInfo = new PartyInfoType.Builder<Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of the toPartyInfo property.
         *
         * @param toPartyInfo
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withToPartyInfo(PartyInfoType toPartyInfo) {
            // Same wrapping rule as withFromPartyInfo: the instance is held, not copied, and null
            // clears the property.
            this.toPartyInfo = ((toPartyInfo == null)?null:new PartyInfoType.Builder<Builder<_B>>(this, toPartyInfo, false));
            return this;
        }

        /**
         * Discards any toPartyInfo set before, including a wrapped instance, and returns a fresh
         * empty child builder.
         */
        public PartyInfoType.Builder<? extends Builder<_B>> withToPartyInfo() {
            return this.toPartyInfo = new PartyInfoType.Builder<Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of the fromRole property.
         *
         * @param fromRole
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withFromRole(RoleType fromRole) {
            // The role instance is held through a non-copying child builder; null clears the
            // property.
            this.fromRole = ((fromRole == null)?null:new RoleType.Builder<Builder<_B>>(this, fromRole, false));
            return this;
        }

        /**
         * Calling this discards a value set earlier for fromRole and returns the new child builder
         * rather than this.
         */
        public RoleType.Builder<? extends Builder<_B>> withFromRole() {
            return this.fromRole = new RoleType.Builder<Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of the toRole property.
         *
         * @param toRole
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withToRole(RoleType toRole) {
            // Same rule as withFromRole: held by reference, null clears it.
            this.toRole = ((toRole == null)?null:new RoleType.Builder<Builder<_B>>(this, toRole, false));
            return this;
        }

        /**
         * Returns the new empty child builder; a second call starts over with another empty one.
         */
        public RoleType.Builder<? extends Builder<_B>> withToRole() {
            return this.toRole = new RoleType.Builder<Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of the processSpecificationInfo property.
         *
         * @param processSpecificationInfo
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withProcessSpecificationInfo(ProcessSpecificationInfoType processSpecificationInfo) {
            // Held by reference through a non-copying child builder; passing null clears the
            // property.
            this.processSpecificationInfo = ((processSpecificationInfo == null)?null:new ProcessSpecificationInfoType.Builder<Builder<_B>>(this, processSpecificationInfo, false));
            return this;
        }

        /**
         * Returns the new child builder rather than this; any earlier processSpecificationInfo
         * value is dropped.
         */
        public ProcessSpecificationInfoType.Builder<? extends Builder<_B>> withProcessSpecificationInfo() {
            return this.processSpecificationInfo = new ProcessSpecificationInfoType.Builder<Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of the collaborationIdentifier property.
         *
         * @param collaborationIdentifier
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withCollaborationIdentifier(String collaborationIdentifier) {
            // Plain assignment; strings need no copying because they are immutable.
            this.collaborationIdentifier = collaborationIdentifier;
            return this;
        }

        /**
         * Sets the new value of the businessActivityIdentifier property.
         *
         * @param businessActivityIdentifier
         *     Property of the original element tree to 'build away' from.
         */
        public Builder<_B> withBusinessActivityIdentifier(String businessActivityIdentifier) {
            this.businessActivityIdentifier = businessActivityIdentifier;
            return this;
        }

        /**
         * A wrapping builder returns its stored instance unchanged. Any other builder creates a
         * new bean and fills it through init, so each call yields a separate instance that still
         * shares this builder's calendar objects.
         */
        @Override
        public SignalIdentificationInformation build() {
            if (_storedValue == null) {
                return this.init(new SignalIdentificationInformation());
            } else {
                return ((SignalIdentificationInformation) _storedValue);
            }
        }

    }

    // Root of a selection chain: it has no root, parent or property name of its own. Chains start
    // from _root(), for example Select._root().fromPartyInfo(), to name fromPartyInfo in the tree
    // later given to copyOnly or copyExcept.
    public static class Select
        extends Selector<Select, Void>
    {


        /**
         * Package-private, so code outside the package starts a chain through _root().
         */
        Select() {
            super(null, null, null);
        }

        /**
         * Each call returns a new, independent chain with nothing selected.
         */
        public static Select _root() {
            return new Select();
        }

    }

    // Records which properties of this type were selected. Each accessor creates its child
    // selector on first use and returns the same one afterwards, and buildChildren turns only the
    // touched children into tree entries. TRoot is the root selector type of the chain, and
    // TParent is the selector that holds this one.
    public static class Selector <TRoot extends com.kscs.util.jaxb.Selector<TRoot, ? >, TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        /**
         * Null until the matching accessor is called; buildChildren treats null as not selected.
         */
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> originalMessageIdentifier = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> originalDocumentIdentifier = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> originalMessageDateTime = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> thisMessageDateTime = null;
        /**
         * Nested properties use the nested type's own Selector, so selection can continue into
         * that type's properties.
         */
        private PartyInfoType.Selector<TRoot, Selector<TRoot, TParent>> fromPartyInfo = null;
        private PartyInfoType.Selector<TRoot, Selector<TRoot, TParent>> toPartyInfo = null;
        private RoleType.Selector<TRoot, Selector<TRoot, TParent>> fromRole = null;
        private RoleType.Selector<TRoot, Selector<TRoot, TParent>> toRole = null;
        private ProcessSpecificationInfoType.Selector<TRoot, Selector<TRoot, TParent>> processSpecificationInfo = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> collaborationIdentifier = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> businessActivityIdentifier = null;

        /**
         * propertyName is the key this selector appears under in its parent's tree.
         */
        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            // Added first, so an entry the base class reports under the same name is replaced by
            // the one put below.
            products.putAll(super.buildChildren());
            if (this.originalMessageIdentifier!= null) {
                // init() on the child produces the subtree for this property, including anything
                // selected beneath it.
                products.put("originalMessageIdentifier", this.originalMessageIdentifier.init());
            }
            if (this.originalDocumentIdentifier!= null) {
                products.put("originalDocumentIdentifier", this.originalDocumentIdentifier.init());
            }
            if (this.originalMessageDateTime!= null) {
                products.put("originalMessageDateTime", this.originalMessageDateTime.init());
            }
            if (this.thisMessageDateTime!= null) {
                products.put("thisMessageDateTime", this.thisMessageDateTime.init());
            }
            if (this.fromPartyInfo!= null) {
                products.put("fromPartyInfo", this.fromPartyInfo.init());
            }
            if (this.toPartyInfo!= null) {
                products.put("toPartyInfo", this.toPartyInfo.init());
            }
            if (this.fromRole!= null) {
                products.put("fromRole", this.fromRole.init());
            }
            if (this.toRole!= null) {
                products.put("toRole", this.toRole.init());
            }
            if (this.processSpecificationInfo!= null) {
                products.put("processSpecificationInfo", this.processSpecificationInfo.init());
            }
            if (this.collaborationIdentifier!= null) {
                products.put("collaborationIdentifier", this.collaborationIdentifier.init());
            }
            if (this.businessActivityIdentifier!= null) {
                products.put("businessActivityIdentifier", this.businessActivityIdentifier.init());
            }
            return products;
        }

        /**
         * Creates the child selector on the first call and stores it through the assignment inside
         * the conditional, so repeated calls return the same selector and selections made through
         * it accumulate.
         */
        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> originalMessageIdentifier() {
            return ((this.originalMessageIdentifier == null)?this.originalMessageIdentifier = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "originalMessageIdentifier"):this.originalMessageIdentifier);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> originalDocumentIdentifier() {
            return ((this.originalDocumentIdentifier == null)?this.originalDocumentIdentifier = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "originalDocumentIdentifier"):this.originalDocumentIdentifier);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> originalMessageDateTime() {
            return ((this.originalMessageDateTime == null)?this.originalMessageDateTime = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "originalMessageDateTime"):this.originalMessageDateTime);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> thisMessageDateTime() {
            return ((this.thisMessageDateTime == null)?this.thisMessageDateTime = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "thisMessageDateTime"):this.thisMessageDateTime);
        }

        /**
         * Returns the nested type's selector, so the chain can go on into PartyInfoType's
         * properties.
         */
        public PartyInfoType.Selector<TRoot, Selector<TRoot, TParent>> fromPartyInfo() {
            return ((this.fromPartyInfo == null)?this.fromPartyInfo = new PartyInfoType.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "fromPartyInfo"):this.fromPartyInfo);
        }

        public PartyInfoType.Selector<TRoot, Selector<TRoot, TParent>> toPartyInfo() {
            return ((this.toPartyInfo == null)?this.toPartyInfo = new PartyInfoType.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "toPartyInfo"):this.toPartyInfo);
        }

        public RoleType.Selector<TRoot, Selector<TRoot, TParent>> fromRole() {
            return ((this.fromRole == null)?this.fromRole = new RoleType.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "fromRole"):this.fromRole);
        }

        public RoleType.Selector<TRoot, Selector<TRoot, TParent>> toRole() {
            return ((this.toRole == null)?this.toRole = new RoleType.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "toRole"):this.toRole);
        }

        public ProcessSpecificationInfoType.Selector<TRoot, Selector<TRoot, TParent>> processSpecificationInfo() {
            return ((this.processSpecificationInfo == null)?this.processSpecificationInfo = new ProcessSpecificationInfoType.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "processSpecificationInfo"):this.processSpecificationInfo);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> collaborationIdentifier() {
            return ((this.collaborationIdentifier == null)?this.collaborationIdentifier = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "collaborationIdentifier"):this.collaborationIdentifier);
        }

        /**
         * Like the other accessors, this only records the selection; nothing is copied until the
         * resulting tree is passed to a copy method.
         */
        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> businessActivityIdentifier() {
            return ((this.businessActivityIdentifier == null)?this.businessActivityIdentifier = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "businessActivityIdentifier"):this.businessActivityIdentifier);
        }

    }

}
