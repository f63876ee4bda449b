package org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704;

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
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for MessageInfo complex type.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="MessageInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="MessageId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="RefToMessageId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageInfo", propOrder = {
    "timestamp",
    "messageId",
    "refToMessageId"
})
@SuppressWarnings("all")
public class MessageInfo {

    // required marks Timestamp and MessageId as mandatory in the mapping only. Neither the setters
    // nor the builder reject null, so a missing value is not caught here.
    @XmlElement(name = "Timestamp", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlElement(name = "MessageId", required = true)
    protected String messageId;
    // Optional element: leaving this null omits RefToMessageId from the XML.
    @XmlElement(name = "RefToMessageId")
    protected String refToMessageId;

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the messageId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Sets the value of the messageId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageId(String value) {
        this.messageId = value;
    }

    /**
     * Gets the value of the refToMessageId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRefToMessageId() {
        return refToMessageId;
    }

    /**
     * Sets the value of the refToMessageId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRefToMessageId(String value) {
        this.refToMessageId = value;
    }

    public<_B >void copyTo(MessageInfo.Builder<_B> _other) {
        // XMLGregorianCalendar is mutable, so the copy gets its own clone and later changes to
        // either side stay separate. The strings are immutable and are shared.
        _other.timestamp = ((this.timestamp == null)?null:((XMLGregorianCalendar)this.timestamp.clone()));
        _other.messageId = this.messageId;
        _other.refToMessageId = this.refToMessageId;
    }

    public<_B >MessageInfo.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new MessageInfo.Builder<_B>(_parentBuilder, this, true);
    }

    public MessageInfo.Builder<Void> newCopyBuilder() {
        // Passes a null parent, so end() on the returned builder returns null.
        return newCopyBuilder(null);
    }

    public static MessageInfo.Builder<Void> builder() {
        return new MessageInfo.Builder<Void>(null, null, false);
    }

    public static<_B >MessageInfo.Builder<_B> copyOf(MessageInfo _other) {
        // The builder starts empty and copyTo fills it. A null argument fails with
        // NullPointerException at the copyTo call.
        MessageInfo.Builder<_B> _newBuilder = new MessageInfo.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public<_B >void copyTo(MessageInfo.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {

        PropertyTree timestampPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("timestamp"));
        // Same filter rule as the other copies. Because a timestamp has no sub-properties here, a
        // non-leaf entry under EXCLUDE still copies the whole value, and only a leaf entry drops
        // it.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(timestampPropertyTree!= null):((timestampPropertyTree == null)||(!timestampPropertyTree.isLeaf()))) {
            _other.timestamp = ((this.timestamp == null)?null:((XMLGregorianCalendar)this.timestamp.clone()));
        }
        PropertyTree messageIdPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messageId"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messageIdPropertyTree!= null):((messageIdPropertyTree == null)||(!messageIdPropertyTree.isLeaf()))) {
            _other.messageId = this.messageId;
        }
        PropertyTree refToMessageIdPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("refToMessageId"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(refToMessageIdPropertyTree!= null):((refToMessageIdPropertyTree == null)||(!refToMessageIdPropertyTree.isLeaf()))) {
            _other.refToMessageId = this.refToMessageId;
        }
    }

    public<_B >MessageInfo.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new MessageInfo.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public MessageInfo.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >MessageInfo.Builder<_B> copyOf(MessageInfo _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        MessageInfo.Builder<_B> _newBuilder = new MessageInfo.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    public static Builder<Void> copyExcept(MessageInfo _other, PropertyTree _propertyTree) {
        // EXCLUDE drops only the properties named as leaves; copyOnly keeps only the named
        // properties.
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static Builder<Void> copyOnly(MessageInfo _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    public static class Builder<_B >implements Buildable
    {

        protected final _B _parentBuilder;
        protected final MessageInfo _storedValue;
        private XMLGregorianCalendar timestamp;
        private String messageId;
        private String refToMessageId;

        public Builder(_B _parentBuilder, MessageInfo _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                // With _copy true the fields are snapshotted, the calendar by clone. With _copy
                // false the given object is kept, and build() returns it unchanged regardless of
                // later with calls.
                if (_copy) {
                    this._storedValue = null;
                    this.timestamp = ((_other.timestamp == null)?null:((XMLGregorianCalendar)_other.timestamp.clone()));
                    this.messageId = _other.messageId;
                    this.refToMessageId = _other.refToMessageId;
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(_B _parentBuilder, MessageInfo _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    PropertyTree timestampPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("timestamp"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(timestampPropertyTree!= null):((timestampPropertyTree == null)||(!timestampPropertyTree.isLeaf()))) {
                        this.timestamp = ((_other.timestamp == null)?null:((XMLGregorianCalendar)_other.timestamp.clone()));
                    }
                    PropertyTree messageIdPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messageId"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messageIdPropertyTree!= null):((messageIdPropertyTree == null)||(!messageIdPropertyTree.isLeaf()))) {
                        this.messageId = _other.messageId;
                    }
                    PropertyTree refToMessageIdPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("refToMessageId"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(refToMessageIdPropertyTree!= null):((refToMessageIdPropertyTree == null)||(!refToMessageIdPropertyTree.isLeaf()))) {
                        this.refToMessageId = _other.refToMessageId;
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

        protected<_P extends MessageInfo >_P init(_P _product) {
            // The builder's calendar is assigned as is. Every object built from this builder
            // therefore shares one calendar instance with the builder and with whatever was passed
            // to withTimestamp, and changing it later changes them all.
            _product.timestamp = this.timestamp;
            _product.messageId = this.messageId;
            _product.refToMessageId = this.refToMessageId;
            return _product;
        }

        /**
         * Sets the new value of "timestamp" (any previous value will be replaced)
         * 
         * @param timestamp
         *     New value of the "timestamp" property.
         * @return
         *     <code>this</code> builder for chaining
         */
        public MessageInfo.Builder<_B> withTimestamp(XMLGregorianCalendar timestamp) {
            // Stored by reference, not cloned, unlike the copy paths above.
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Sets the new value of "messageId" (any previous value will be replaced)
         * 
         * @param messageId
         *     New value of the "messageId" property.
         * @return
         *     <code>this</code> builder for chaining
         */
        public MessageInfo.Builder<_B> withMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Sets the new value of "refToMessageId" (any previous value will be replaced)
         * 
         * @param refToMessageId
         *     New value of the "refToMessageId" property.
         * @return
         *     <code>this</code> builder for chaining
         */
        public MessageInfo.Builder<_B> withRefToMessageId(String refToMessageId) {
            this.refToMessageId = refToMessageId;
            return this;
        }

        /**
         * 
         * @return
         *     A new instance of MessageInfo.
         */
        @Override
        public MessageInfo build() {
            // A stored value wins over every with call. Otherwise each call creates a new
            // MessageInfo, but all of them share the builder's calendar.
            if (_storedValue == null) {
                return this.init(new MessageInfo());
            } else {
                return _storedValue;
            }
        }

    }

    public static class Select
        extends org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static Select _root() {
            return new Select();
        }

    }

    /**
     * 
     * Similar to {@link org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Builder} but has no required fields, so building can take place at any level.
     * @param <TRoot>
     *     This is a phantom type, use for guiding IDE auto-completion only. To get the runtime object, you must invoke init().
     * @param <TParent>
     *     This is a phantom type, use for guiding IDE auto-completion only. To get the runtime object, you must invoke init().
     */
    public static class Selector <TRoot extends com.kscs.util.jaxb.Selector <TRoot, ?>, TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<TRoot, TParent>> timestamp = null;
        private com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<TRoot, TParent>> messageId = null;
        private com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<TRoot, TParent>> refToMessageId = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            // Entries from the base class go in first, so a property key added below replaces any
            // entry of the same name.
            products.putAll(super.buildChildren());
            // Only selectors that were requested contribute an entry. An untouched property is
            // absent from the tree, which EXCLUDE copies and INCLUDE skips.
            if (this.timestamp!= null) {
                products.put("timestamp", this.timestamp.init());
            }
            if (this.messageId!= null) {
                products.put("messageId", this.messageId.init());
            }
            if (this.refToMessageId!= null) {
                products.put("refToMessageId", this.refToMessageId.init());
            }
            return products;
        }

        public com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<TRoot, TParent>> timestamp() {
            // The child selector is created once and reused, so repeated calls refine the same
            // entry.
            return ((this.timestamp == null)?this.timestamp = new com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<TRoot, TParent>>(this._root, this, "timestamp"):this.timestamp);
        }

        public com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<TRoot, TParent>> messageId() {
            return ((this.messageId == null)?this.messageId = new com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<TRoot, TParent>>(this._root, this, "messageId"):this.messageId);
        }

        public com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<TRoot, TParent>> refToMessageId() {
            return ((this.refToMessageId == null)?this.refToMessageId = new com.kscs.util.jaxb.Selector<TRoot, org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.MessageInfo.Selector<TRoot, TParent>>(this._root, this, "refToMessageId"):this.refToMessageId);
        }

    }

}
