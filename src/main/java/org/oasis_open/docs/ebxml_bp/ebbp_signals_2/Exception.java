package org.oasis_open.docs.ebxml_bp.ebbp_signals_2;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB binds the fields directly (FIELD access), so the getters and setters play no part in
 * marshalling. propOrder fixes the order of the child elements in the XML and must list every
 * bound field. An empty type name makes this an anonymous type of the root element "Exception". In
 * this package the simple name Exception resolves to this class, not java.lang.Exception, which
 * has to be written in full here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "exceptionType",
    "reason",
    "exceptionMessage",
    "any"
})
@XmlRootElement(name = "Exception")
public class Exception
    extends SignalIdentificationInformation
{

    // required = true marks the element as mandatory in the schema, but nothing here rejects a
    // null value.
    @XmlElement(name = "ExceptionType", required = true)
    protected Exception.ExceptionType exceptionType;
    @XmlElement(name = "Reason", required = true)
    protected String reason;
    @XmlElement(name = "ExceptionMessage")
    protected String exceptionMessage;
    // Lax mode unmarshals a trailing element into a bound object when its name is known to the
    // JAXBContext, and otherwise into a DOM Element. It holds a single object, so at most one such
    // element is kept.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the exceptionType property.
     * 
     * @return
     *     possible object is
     *     {@link Exception.ExceptionType }
     *     
     */
    public Exception.ExceptionType getExceptionType() {
        return exceptionType;
    }

    /**
     * Sets the value of the exceptionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Exception.ExceptionType }
     *     
     */
    public void setExceptionType(Exception.ExceptionType value) {
        this.exceptionType = value;
    }

    /**
     * Gets the value of the reason property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReason(String value) {
        this.reason = value;
    }

    /**
     * Gets the value of the exceptionMessage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExceptionMessage() {
        return exceptionMessage;
    }

    /**
     * Sets the value of the exceptionMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExceptionMessage(String value) {
        this.exceptionMessage = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAny(Object value) {
        this.any = value;
    }

    // Copies this object's state into an existing builder; the superclass part is copied first,
    // then Exception's own fields.
    public <_B >void copyTo(Exception.Builder<_B> _other) {
        super.copyTo(_other);
        // The nested value gets its own copy builder whose parent is _other. The copy is therefore
        // deep for exceptionType, while the String fields are shared, which is harmless because
        // strings are immutable.
        _other.exceptionType = ((this.exceptionType == null)?null:this.exceptionType.newCopyBuilder(_other));
        _other.reason = this.reason;
        _other.exceptionMessage = this.exceptionMessage;
    }

    // Starts a builder that copies this object (_copy true), so the result of build() is a new
    // instance and this one is left unchanged.
    public<_B >Exception.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Exception.Builder<_B>(_parentBuilder, this, true);
    }

    public Exception.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // Empty builder with no parent; build() yields an Exception whose fields are all null unless
    // set.
    public static Exception.Builder<Void> builder() {
        return new Exception.Builder<Void>(null, null, false);
    }

    // Produces a builder with no parent whose content is decided by the copyTo chosen for _other.
    public static<_B >Exception.Builder<_B> copyOf(SignalIdentificationInformation _other) {
        final Exception.Builder<_B> _newBuilder = new Exception.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public static<_B >Exception.Builder<_B> copyOf(Exception _other) {
        final Exception.Builder<_B> _newBuilder = new Exception.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Same as copyTo above, restricted by a property tree; every field is tested with the same
    // INCLUDE/EXCLUDE rule.
    public <_B >void copyTo(Exception.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        super.copyTo(_other, _propertyTree, _propertyTreeUse);
        {
            PropertyTree exceptionTypePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("exceptionType"));
            // A property is copied under INCLUDE only when the tree names it, and under EXCLUDE
            // unless the tree names it as a leaf. A non-leaf entry under EXCLUDE means only part
            // of the property is excluded, so the property is still copied and the subtree is
            // passed down. Take a tree holding "reason" as a leaf and "exceptionType" with the
            // leaf child "generalException". EXCLUDE copies exceptionMessage and the receipt and
            // acceptance strings, and skips reason and generalException. INCLUDE copies reason and
            // only generalException inside exceptionType, and skips exceptionMessage. A null tree
            // copies everything under EXCLUDE and nothing under INCLUDE.
            if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(exceptionTypePropertyTree!= null):((exceptionTypePropertyTree == null)||(!exceptionTypePropertyTree.isLeaf())))) {
                _other.exceptionType = ((this.exceptionType == null)?null:this.exceptionType.newCopyBuilder(_other, exceptionTypePropertyTree, _propertyTreeUse));
            }
        }
        {
            PropertyTree reasonPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("reason"));
            if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(reasonPropertyTree!= null):((reasonPropertyTree == null)||(!reasonPropertyTree.isLeaf())))) {
                _other.reason = this.reason;
            }
        }
        {
            PropertyTree exceptionMessagePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("exceptionMessage"));
            if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(exceptionMessagePropertyTree!= null):((exceptionMessagePropertyTree == null)||(!exceptionMessagePropertyTree.isLeaf())))) {
                _other.exceptionMessage = this.exceptionMessage;
            }
        }
    }

    public<_B >Exception.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Exception.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Exception.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >Exception.Builder<_B> copyOf(SignalIdentificationInformation _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final Exception.Builder<_B> _newBuilder = new Exception.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    public static<_B >Exception.Builder<_B> copyOf(Exception _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final Exception.Builder<_B> _newBuilder = new Exception.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies everything except the properties that the tree names as leaves.
    public static Exception.Builder<Void> copyExcept(SignalIdentificationInformation _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static Exception.Builder<Void> copyExcept(Exception _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the properties named in the tree, going into nested types only as far as the
    // tree goes.
    public static Exception.Builder<Void> copyOnly(SignalIdentificationInformation _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    public static Exception.Builder<Void> copyOnly(Exception _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Fluent builder for Exception. _B is the type returned by end() on nested builders, so nested
    // values can be set inline and the chain continued on the parent. It is Void when there is no
    // parent.
    public static class Builder<_B >
        extends SignalIdentificationInformation.Builder<_B>
        implements Buildable
    {

        /**
         * Held as a builder, not a value, so the nested value can still be edited until build().
         */
        private ExceptionType.Builder<Exception.Builder<_B>> exceptionType;
        private String reason;
        private String exceptionMessage;
        private Object any;

        public Builder(_B _parentBuilder, Exception _other, boolean _copy) {
            super(_parentBuilder, _other, _copy);
            // Fields are copied whenever _other is non-null, whatever _copy says; _copy is handled
            // by the superclass constructor.
            if (_other!= null) {
                this.exceptionType = ((_other.exceptionType == null)?null:_other.exceptionType.newCopyBuilder(this));
                this.reason = _other.reason;
                this.exceptionMessage = _other.exceptionMessage;
            }
        }

        /**
         * Same as the constructor above, with each field filtered by the property tree.
         */
        public Builder(_B _parentBuilder, Exception _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            super(_parentBuilder, _other, _copy, _propertyTree, _propertyTreeUse);
            if (_other!= null) {
                {
                    PropertyTree exceptionTypePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("exceptionType"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(exceptionTypePropertyTree!= null):((exceptionTypePropertyTree == null)||(!exceptionTypePropertyTree.isLeaf())))) {
                        // The same property subtree is passed on, so nested include/exclude rules
                        // apply to the fields of ExceptionType as well.
                        this.exceptionType = ((_other.exceptionType == null)?null:_other.exceptionType.newCopyBuilder(this, exceptionTypePropertyTree, _propertyTreeUse));
                    }
                }
                {
                    PropertyTree reasonPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("reason"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(reasonPropertyTree!= null):((reasonPropertyTree == null)||(!reasonPropertyTree.isLeaf())))) {
                        this.reason = _other.reason;
                    }
                }
                {
                    PropertyTree exceptionMessagePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("exceptionMessage"));
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(exceptionMessagePropertyTree!= null):((exceptionMessagePropertyTree == null)||(!exceptionMessagePropertyTree.isLeaf())))) {
                        this.exceptionMessage = _other.exceptionMessage;
                    }
                }
            }
        }

        /**
         * Exception's own fields are set first; the superclass then fills the inherited fields and
         * returns the same product. exceptionType is built only at this point, so changes made
         * through its nested builder up to build() are included.
         */
        protected <_P extends Exception >_P init(_P _product) {
            _product.exceptionType = ((this.exceptionType == null)?null:this.exceptionType.build());
            _product.reason = this.reason;
            _product.exceptionMessage = this.exceptionMessage;
            _product.any = this.any;
            return super.init(_product);
        }

        /**
         * Sets the new value of "exceptionType" (any previous value will be replaced)
         * 
         * @param exceptionType
         *     New value of the "exceptionType" property.
         */
        public Exception.Builder<_B> withExceptionType(ExceptionType exceptionType) {
            // Wraps the given instance with _copy false, so the nested builder keeps it as its
            // stored value. build() then returns that same instance, not a copy, and later changes
            // made through this nested builder's with-methods do not reach the product.
            this.exceptionType = ((exceptionType == null)?null:new ExceptionType.Builder<Exception.Builder<_B>>(this, exceptionType, false));
            return this;
        }

        /**
         * Starts a new builder for "exceptionType" (any previous value will be replaced)
         * 
         * @return
         *     A builder for the new "exceptionType" value.
         */
        public ExceptionType.Builder<? extends Exception.Builder<_B>> withExceptionType() {
            // Returns the nested builder so its fields can be set in a chain; its end() leads back
            // to this builder. An earlier value is discarded even if the nested builder is never
            // used.
            return this.exceptionType = new ExceptionType.Builder<Exception.Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of "reason" (any previous value will be replaced)
         * 
         * @param reason
         *     New value of the "reason" property.
         */
        public Exception.Builder<_B> withReason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * Sets the new value of "exceptionMessage" (any previous value will be replaced)
         * 
         * @param exceptionMessage
         *     New value of the "exceptionMessage" property.
         */
        public Exception.Builder<_B> withExceptionMessage(String exceptionMessage) {
            this.exceptionMessage = exceptionMessage;
            return this;
        }

        /**
         * Sets the new value of "any" (any previous value will be replaced)
         * 
         * @param any
         *     New value of the "any" property.
         */
        public Exception.Builder<_B> withAny(Object any) {
            this.any = any;
            return this;
        }

        /**
         * Sets the new value of "originalMessageIdentifier" (any previous value will be replaced)
         * 
         * @param originalMessageIdentifier
         *     New value of the "originalMessageIdentifier" property.
         */
        public Exception.Builder<_B> withOriginalMessageIdentifier(String originalMessageIdentifier) {
            super.withOriginalMessageIdentifier(originalMessageIdentifier);
            return this;
        }

        /**
         * Sets the new value of "originalDocumentIdentifier" (any previous value will be replaced)
         * 
         * @param originalDocumentIdentifier
         *     New value of the "originalDocumentIdentifier" property.
         */
        public Exception.Builder<_B> withOriginalDocumentIdentifier(String originalDocumentIdentifier) {
            super.withOriginalDocumentIdentifier(originalDocumentIdentifier);
            return this;
        }

        /**
         * Sets the new value of "originalMessageDateTime" (any previous value will be replaced)
         * 
         * @param originalMessageDateTime
         *     New value of the "originalMessageDateTime" property.
         */
        public Exception.Builder<_B> withOriginalMessageDateTime(XMLGregorianCalendar originalMessageDateTime) {
            super.withOriginalMessageDateTime(originalMessageDateTime);
            return this;
        }

        /**
         * Sets the new value of "thisMessageDateTime" (any previous value will be replaced)
         * 
         * @param thisMessageDateTime
         *     New value of the "thisMessageDateTime" property.
         */
        public Exception.Builder<_B> withThisMessageDateTime(XMLGregorianCalendar thisMessageDateTime) {
            super.withThisMessageDateTime(thisMessageDateTime);
            return this;
        }

        /**
         * Sets the new value of "fromPartyInfo" (any previous value will be replaced)
         * 
         * @param fromPartyInfo
         *     New value of the "fromPartyInfo" property.
         */
        public Exception.Builder<_B> withFromPartyInfo(PartyInfoType fromPartyInfo) {
            super.withFromPartyInfo(fromPartyInfo);
            return this;
        }

        /**
         * Starts a new builder for "fromPartyInfo" (any previous value will be replaced)
         * 
         * @return
         *     A builder for the new "fromPartyInfo" value.
         */
        public PartyInfoType.Builder<? extends Exception.Builder<_B>> withFromPartyInfo() {
            // The cast only narrows the generic type; the superclass creates the nested builder
            // with this builder as its parent.
            return ((PartyInfoType.Builder<? extends Exception.Builder<_B>>) super.withFromPartyInfo());
        }

        /**
         * Sets the new value of "toPartyInfo" (any previous value will be replaced)
         * 
         * @param toPartyInfo
         *     New value of the "toPartyInfo" property.
         */
        public Exception.Builder<_B> withToPartyInfo(PartyInfoType toPartyInfo) {
            super.withToPartyInfo(toPartyInfo);
            return this;
        }

        /**
         * Starts a new builder for "toPartyInfo" (any previous value will be replaced)
         * 
         * @return
         *     A builder for the new "toPartyInfo" value.
         */
        public PartyInfoType.Builder<? extends Exception.Builder<_B>> withToPartyInfo() {
            return ((PartyInfoType.Builder<? extends Exception.Builder<_B>>) super.withToPartyInfo());
        }

        /**
         * Sets the new value of "fromRole" (any previous value will be replaced)
         * 
         * @param fromRole
         *     New value of the "fromRole" property.
         */
        public Exception.Builder<_B> withFromRole(RoleType fromRole) {
            super.withFromRole(fromRole);
            return this;
        }

        /**
         * Starts a new builder for "fromRole" (any previous value will be replaced)
         * 
         * @return
         *     A builder for the new "fromRole" value.
         */
        public RoleType.Builder<? extends Exception.Builder<_B>> withFromRole() {
            return ((RoleType.Builder<? extends Exception.Builder<_B>>) super.withFromRole());
        }

        /**
         * Sets the new value of "toRole" (any previous value will be replaced)
         * 
         * @param toRole
         *     New value of the "toRole" property.
         */
        public Exception.Builder<_B> withToRole(RoleType toRole) {
            super.withToRole(toRole);
            return this;
        }

        /**
         * Starts a new builder for "toRole" (any previous value will be replaced)
         * 
         * @return
         *     A builder for the new "toRole" value.
         */
        public RoleType.Builder<? extends Exception.Builder<_B>> withToRole() {
            return ((RoleType.Builder<? extends Exception.Builder<_B>>) super.withToRole());
        }

        /**
         * Sets the new value of "processSpecificationInfo" (any previous value will be replaced)
         * 
         * @param processSpecificationInfo
         *     New value of the "processSpecificationInfo" property.
         */
        public Exception.Builder<_B> withProcessSpecificationInfo(ProcessSpecificationInfoType processSpecificationInfo) {
            super.withProcessSpecificationInfo(processSpecificationInfo);
            return this;
        }

        /**
         * Starts a new builder for "processSpecificationInfo" (any previous value will be replaced)
         * 
         * @return
         *     A builder for the new "processSpecificationInfo" value.
         */
        public ProcessSpecificationInfoType.Builder<? extends Exception.Builder<_B>> withProcessSpecificationInfo() {
            return ((ProcessSpecificationInfoType.Builder<? extends Exception.Builder<_B>>) super.withProcessSpecificationInfo());
        }

        /**
         * Sets the new value of "collaborationIdentifier" (any previous value will be replaced)
         * 
         * @param collaborationIdentifier
         *     New value of the "collaborationIdentifier" property.
         */
        public Exception.Builder<_B> withCollaborationIdentifier(String collaborationIdentifier) {
            super.withCollaborationIdentifier(collaborationIdentifier);
            return this;
        }

        /**
         * Sets the new value of "businessActivityIdentifier" (any previous value will be replaced)
         * 
         * @param businessActivityIdentifier
         *     New value of the "businessActivityIdentifier" property.
         */
        public Exception.Builder<_B> withBusinessActivityIdentifier(String businessActivityIdentifier) {
            super.withBusinessActivityIdentifier(businessActivityIdentifier);
            return this;
        }

        @Override
        public Exception build() {
            // _storedValue comes from the superclass; when it is set, that object is returned
            // unchanged and the fields of this builder are not applied.
            if (_storedValue == null) {
                return this.init(new Exception());
            } else {
                return ((Exception) _storedValue);
            }
        }

    }


    // Nested anonymous type with three optional string elements. Any combination of them,
    // including none, can be set, since nothing here enforces a choice.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "receiptException",
        "acceptanceException",
        "generalException"
    })
    public static class ExceptionType {

        @XmlElement(name = "ReceiptException")
        protected String receiptException;
        @XmlElement(name = "AcceptanceException")
        protected String acceptanceException;
        @XmlElement(name = "GeneralException")
        protected String generalException;

        /**
         * Gets the value of the receiptException property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getReceiptException() {
            return receiptException;
        }

        /**
         * Sets the value of the receiptException property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setReceiptException(String value) {
            this.receiptException = value;
        }

        /**
         * Gets the value of the acceptanceException property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAcceptanceException() {
            return acceptanceException;
        }

        /**
         * Sets the value of the acceptanceException property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAcceptanceException(String value) {
            this.acceptanceException = value;
        }

        /**
         * Gets the value of the generalException property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGeneralException() {
            return generalException;
        }

        /**
         * Sets the value of the generalException property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGeneralException(String value) {
            this.generalException = value;
        }

        // Shallow copy of three strings into the builder, so the copy shares no mutable state.
        public <_B >void copyTo(Exception.ExceptionType.Builder<_B> _other) {
            _other.receiptException = this.receiptException;
            _other.acceptanceException = this.acceptanceException;
            _other.generalException = this.generalException;
        }

        public<_B >Exception.ExceptionType.Builder<_B> newCopyBuilder(_B _parentBuilder) {
            return new Exception.ExceptionType.Builder<_B>(_parentBuilder, this, true);
        }

        public Exception.ExceptionType.Builder<Void> newCopyBuilder() {
            return newCopyBuilder(null);
        }

        public static Exception.ExceptionType.Builder<Void> builder() {
            return new Exception.ExceptionType.Builder<Void>(null, null, false);
        }

        public static<_B >Exception.ExceptionType.Builder<_B> copyOf(Exception.ExceptionType _other) {
            final Exception.ExceptionType.Builder<_B> _newBuilder = new Exception.ExceptionType.Builder<_B>(null, null, false);
            _other.copyTo(_newBuilder);
            return _newBuilder;
        }

        // Filtered copy with the same INCLUDE/EXCLUDE rule as Exception.copyTo; these fields have
        // no nested types, so every entry used here is a leaf.
        public <_B >void copyTo(Exception.ExceptionType.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            {
                PropertyTree receiptExceptionPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("receiptException"));
                if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(receiptExceptionPropertyTree!= null):((receiptExceptionPropertyTree == null)||(!receiptExceptionPropertyTree.isLeaf())))) {
                    _other.receiptException = this.receiptException;
                }
            }
            {
                PropertyTree acceptanceExceptionPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("acceptanceException"));
                if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(acceptanceExceptionPropertyTree!= null):((acceptanceExceptionPropertyTree == null)||(!acceptanceExceptionPropertyTree.isLeaf())))) {
                    _other.acceptanceException = this.acceptanceException;
                }
            }
            {
                PropertyTree generalExceptionPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("generalException"));
                if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(generalExceptionPropertyTree!= null):((generalExceptionPropertyTree == null)||(!generalExceptionPropertyTree.isLeaf())))) {
                    _other.generalException = this.generalException;
                }
            }
        }

        public<_B >Exception.ExceptionType.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            return new Exception.ExceptionType.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
        }

        public Exception.ExceptionType.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
        }

        public static<_B >Exception.ExceptionType.Builder<_B> copyOf(Exception.ExceptionType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            final Exception.ExceptionType.Builder<_B> _newBuilder = new Exception.ExceptionType.Builder<_B>(null, null, false);
            _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
            return _newBuilder;
        }

        public static Exception.ExceptionType.Builder<Void> copyExcept(Exception.ExceptionType _other, PropertyTree _propertyTree) {
            return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
        }

        public static Exception.ExceptionType.Builder<Void> copyOnly(Exception.ExceptionType _other, PropertyTree _propertyTree) {
            return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
        }

        // Builder for ExceptionType. It either assembles a new instance from its fields or wraps
        // an existing instance (_storedValue) and returns it as is.
        public static class Builder<_B >
            implements Buildable
        {

            protected final _B _parentBuilder;
            /**
             * Non-null only when the builder was created with _copy false and a non-null source.
             */
            protected final Exception.ExceptionType _storedValue;
            private String receiptException;
            private String acceptanceException;
            private String generalException;

            public Builder(_B _parentBuilder, Exception.ExceptionType _other, boolean _copy) {
                this._parentBuilder = _parentBuilder;
                if (_other!= null) {
                    // Fields are taken over only for a copy; _storedValue stays null, so build()
                    // creates a fresh instance from them.
                    if (_copy) {
                        this._storedValue = null;
                        this.receiptException = _other.receiptException;
                        this.acceptanceException = _other.acceptanceException;
                        this.generalException = _other.generalException;
                    } else {
                        // Not copying: the instance is kept as is and build() hands back this
                        // exact object, ignoring every field set on this builder afterwards.
                        this._storedValue = _other;
                    }
                } else {
                    this._storedValue = null;
                }
            }

            /**
             * Same as the constructor above, but only the fields passed by the property tree are
             * taken over; the rest stay null.
             */
            public Builder(_B _parentBuilder, Exception.ExceptionType _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
                this._parentBuilder = _parentBuilder;
                if (_other!= null) {
                    if (_copy) {
                        this._storedValue = null;
                        {
                            PropertyTree receiptExceptionPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("receiptException"));
                            if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(receiptExceptionPropertyTree!= null):((receiptExceptionPropertyTree == null)||(!receiptExceptionPropertyTree.isLeaf())))) {
                                this.receiptException = _other.receiptException;
                            }
                        }
                        {
                            PropertyTree acceptanceExceptionPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("acceptanceException"));
                            if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(acceptanceExceptionPropertyTree!= null):((acceptanceExceptionPropertyTree == null)||(!acceptanceExceptionPropertyTree.isLeaf())))) {
                                this.acceptanceException = _other.acceptanceException;
                            }
                        }
                        {
                            PropertyTree generalExceptionPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("generalException"));
                            if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(generalExceptionPropertyTree!= null):((generalExceptionPropertyTree == null)||(!generalExceptionPropertyTree.isLeaf())))) {
                                this.generalException = _other.generalException;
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
             * Returns the builder that created this one, or null for a builder created through
             * builder() or copyOf.
             */
            public _B end() {
                return this._parentBuilder;
            }

            /**
             * Plain ExceptionType has no superclass state, so the product is returned directly.
             */
            protected <_P extends Exception.ExceptionType >_P init(_P _product) {
                _product.receiptException = this.receiptException;
                _product.acceptanceException = this.acceptanceException;
                _product.generalException = this.generalException;
                return _product;
            }

            /**
             * Sets the new value of "receiptException" (any previous value will be replaced)
             * 
             * @param receiptException
             *     New value of the "receiptException" property.
             */
            public Exception.ExceptionType.Builder<_B> withReceiptException(String receiptException) {
                this.receiptException = receiptException;
                return this;
            }

            /**
             * Sets the new value of "acceptanceException" (any previous value will be replaced)
             * 
             * @param acceptanceException
             *     New value of the "acceptanceException" property.
             */
            public Exception.ExceptionType.Builder<_B> withAcceptanceException(String acceptanceException) {
                this.acceptanceException = acceptanceException;
                return this;
            }

            /**
             * Sets the new value of "generalException" (any previous value will be replaced)
             * 
             * @param generalException
             *     New value of the "generalException" property.
             */
            public Exception.ExceptionType.Builder<_B> withGeneralException(String generalException) {
                this.generalException = generalException;
                return this;
            }

            @Override
            public Exception.ExceptionType build() {
                // A stored value wins over the builder's own fields; a new instance is only
                // assembled when nothing was stored.
                if (_storedValue == null) {
                    return this.init(new Exception.ExceptionType());
                } else {
                    return ((Exception.ExceptionType) _storedValue);
                }
            }

        }

        // Entry point for building a property tree over ExceptionType; obtain it through _root(),
        // since the constructor is package-private.
        public static class Select
            extends Exception.ExceptionType.Selector<Exception.ExceptionType.Select, Void>
        {


            Select() {
                super(null, null, null);
            }

            public static Exception.ExceptionType.Select _root() {
                return new Exception.ExceptionType.Select();
            }

        }

        // Selector for the properties of ExceptionType. TRoot is the type of the top-level
        // selector, so every path ends at one shared root; TParent is the selector this one hangs
        // from.
        public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
            extends com.kscs.util.jaxb.Selector<TRoot, TParent>
        {

            private com.kscs.util.jaxb.Selector<TRoot, Exception.ExceptionType.Selector<TRoot, TParent>> receiptException = null;
            private com.kscs.util.jaxb.Selector<TRoot, Exception.ExceptionType.Selector<TRoot, TParent>> acceptanceException = null;
            private com.kscs.util.jaxb.Selector<TRoot, Exception.ExceptionType.Selector<TRoot, TParent>> generalException = null;

            public Selector(TRoot root, TParent parent, String propertyName) {
                super(root, parent, propertyName);
            }

            /**
             * Only properties that were actually selected appear in the map; a selector method
             * that was never called adds nothing.
             */
            @Override
            public Map<String, PropertyTree> buildChildren() {
                Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
                // Entries from the superclass are added first, so a key set here would replace one
                // of the same name.
                products.putAll(super.buildChildren());
                if (this.receiptException!= null) {
                    products.put("receiptException", this.receiptException.init());
                }
                if (this.acceptanceException!= null) {
                    products.put("acceptanceException", this.acceptanceException.init());
                }
                if (this.generalException!= null) {
                    products.put("generalException", this.generalException.init());
                }
                return products;
            }

            /**
             * Created on the first call and reused afterwards, so repeated calls extend the same
             * node rather than replacing it.
             */
            public com.kscs.util.jaxb.Selector<TRoot, Exception.ExceptionType.Selector<TRoot, TParent>> receiptException() {
                return ((this.receiptException == null)?this.receiptException = new com.kscs.util.jaxb.Selector<TRoot, Exception.ExceptionType.Selector<TRoot, TParent>>(this._root, this, "receiptException"):this.receiptException);
            }

            public com.kscs.util.jaxb.Selector<TRoot, Exception.ExceptionType.Selector<TRoot, TParent>> acceptanceException() {
                return ((this.acceptanceException == null)?this.acceptanceException = new com.kscs.util.jaxb.Selector<TRoot, Exception.ExceptionType.Selector<TRoot, TParent>>(this._root, this, "acceptanceException"):this.acceptanceException);
            }

            public com.kscs.util.jaxb.Selector<TRoot, Exception.ExceptionType.Selector<TRoot, TParent>> generalException() {
                return ((this.generalException == null)?this.generalException = new com.kscs.util.jaxb.Selector<TRoot, Exception.ExceptionType.Selector<TRoot, TParent>>(this._root, this, "generalException"):this.generalException);
            }

        }

    }

    // Root selector for Exception; start a property tree with Exception.Select._root() and pass
    // the built tree to copyOnly or copyExcept.
    public static class Select
        extends Exception.Selector<Exception.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static Exception.Select _root() {
            return new Exception.Select();
        }

    }

    // Selector for Exception's properties, extending the inherited ones. exceptionType gets a
    // typed selector, so paths into its three fields can be built; the others are leaves.
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends SignalIdentificationInformation.Selector<TRoot, TParent>
    {

        private Exception.ExceptionType.Selector<TRoot, Exception.Selector<TRoot, TParent>> exceptionType = null;
        private com.kscs.util.jaxb.Selector<TRoot, Exception.Selector<TRoot, TParent>> reason = null;
        private com.kscs.util.jaxb.Selector<TRoot, Exception.Selector<TRoot, TParent>> exceptionMessage = null;
        private com.kscs.util.jaxb.Selector<TRoot, Exception.Selector<TRoot, TParent>> any = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        /**
         * Adds an entry for each property whose selector was requested, on top of the inherited
         * ones.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.exceptionType!= null) {
                products.put("exceptionType", this.exceptionType.init());
            }
            if (this.reason!= null) {
                products.put("reason", this.reason.init());
            }
            if (this.exceptionMessage!= null) {
                products.put("exceptionMessage", this.exceptionMessage.init());
            }
            if (this.any!= null) {
                products.put("any", this.any.init());
            }
            return products;
        }

        /**
         * Lazily created and kept, so selections made through different calls end up in one
         * subtree.
         */
        public Exception.ExceptionType.Selector<TRoot, Exception.Selector<TRoot, TParent>> exceptionType() {
            return ((this.exceptionType == null)?this.exceptionType = new Exception.ExceptionType.Selector<TRoot, Exception.Selector<TRoot, TParent>>(this._root, this, "exceptionType"):this.exceptionType);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Exception.Selector<TRoot, TParent>> reason() {
            return ((this.reason == null)?this.reason = new com.kscs.util.jaxb.Selector<TRoot, Exception.Selector<TRoot, TParent>>(this._root, this, "reason"):this.reason);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Exception.Selector<TRoot, TParent>> exceptionMessage() {
            return ((this.exceptionMessage == null)?this.exceptionMessage = new com.kscs.util.jaxb.Selector<TRoot, Exception.Selector<TRoot, TParent>>(this._root, this, "exceptionMessage"):this.exceptionMessage);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Exception.Selector<TRoot, TParent>> any() {
            return ((this.any == null)?this.any = new com.kscs.util.jaxb.Selector<TRoot, Exception.Selector<TRoot, TParent>>(this._root, this, "any"):this.any);
        }

    }

}
