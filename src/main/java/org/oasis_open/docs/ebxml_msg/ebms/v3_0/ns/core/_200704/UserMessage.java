/*
 * Holds one UserMessage element of the ebMS core namespace as a JAXB-bound object, with three
 * required child elements, two optional ones and an mpc attribute, all bound directly through the
 * fields. Beside plain getters and setters, it offers a fluent Builder that either assembles a new
 * instance from child builders or copies an existing one. A Selector chain names which properties
 * a filtered copy keeps or drops. Copy calls pass from copyOf or newCopyBuilder into the Builder
 * constructors, and build then calls init to build the children.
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

/**
 * <p>Java class for UserMessage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MessageInfo" type="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}MessageInfo"/>
 *         &lt;element name="PartyInfo" type="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}PartyInfo"/>
 *         &lt;element name="CollaborationInfo" type="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}CollaborationInfo"/>
 *         &lt;element name="MessageProperties" type="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}MessageProperties" minOccurs="0"/>
 *         &lt;element name="PayloadInfo" type="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}PayloadInfo" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="mpc" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserMessage", propOrder = {
    "messageInfo",
    "partyInfo",
    "collaborationInfo",
    "messageProperties",
    "payloadInfo"
})
@SuppressWarnings("all")
public class UserMessage {

    // With field access, JAXB reads and writes these fields directly, in the propOrder sequence.
    // required marks the schema's mandatory elements, but nothing in the setters or the builder
    // checks that they are non-null.
    @XmlElement(name = "MessageInfo", required = true)
    protected MessageInfo messageInfo;
    @XmlElement(name = "PartyInfo", required = true)
    protected PartyInfo partyInfo;
    @XmlElement(name = "CollaborationInfo", required = true)
    protected CollaborationInfo collaborationInfo;
    // Optional element (minOccurs 0 in the schema); null means the element is absent.
    @XmlElement(name = "MessageProperties")
    protected MessageProperties messageProperties;
    @XmlElement(name = "PayloadInfo")
    protected PayloadInfo payloadInfo;
    // Bound as an XML attribute rather than a child element. Its schema type is anyURI, but it is
    // kept as a plain String and its format is not checked here.
    @XmlAttribute(name = "mpc")
    @XmlSchemaType(name = "anyURI")
    protected String mpc;

    /**
     * Gets the value of the messageInfo property.
     * 
     * @return
     *     possible object is
     *     {@link MessageInfo }
     *     
     */
    public MessageInfo getMessageInfo() {
        // Returns the held reference itself, not a copy, so changes made through it alter this
        // message.
        return messageInfo;
    }

    /**
     * Sets the value of the messageInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessageInfo }
     *     
     */
    public void setMessageInfo(MessageInfo value) {
        // Stores the reference as given; null is accepted and clears the element, even though the
        // element is required.
        this.messageInfo = value;
    }

    /**
     * Gets the value of the partyInfo property.
     * 
     * @return
     *     possible object is
     *     {@link PartyInfo }
     *     
     */
    public PartyInfo getPartyInfo() {
        return partyInfo;
    }

    /**
     * Sets the value of the partyInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link PartyInfo }
     *     
     */
    public void setPartyInfo(PartyInfo value) {
        this.partyInfo = value;
    }

    /**
     * Gets the value of the collaborationInfo property.
     * 
     * @return
     *     possible object is
     *     {@link CollaborationInfo }
     *     
     */
    public CollaborationInfo getCollaborationInfo() {
        return collaborationInfo;
    }

    /**
     * Sets the value of the collaborationInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link CollaborationInfo }
     *     
     */
    public void setCollaborationInfo(CollaborationInfo value) {
        this.collaborationInfo = value;
    }

    /**
     * Gets the value of the messageProperties property.
     * 
     * @return
     *     possible object is
     *     {@link MessageProperties }
     *     
     */
    public MessageProperties getMessageProperties() {
        return messageProperties;
    }

    /**
     * Sets the value of the messageProperties property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessageProperties }
     *     
     */
    public void setMessageProperties(MessageProperties value) {
        this.messageProperties = value;
    }

    /**
     * Gets the value of the payloadInfo property.
     * 
     * @return
     *     possible object is
     *     {@link PayloadInfo }
     *     
     */
    public PayloadInfo getPayloadInfo() {
        return payloadInfo;
    }

    /**
     * Sets the value of the payloadInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link PayloadInfo }
     *     
     */
    public void setPayloadInfo(PayloadInfo value) {
        this.payloadInfo = value;
    }

    /**
     * Gets the value of the mpc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMpc() {
        return mpc;
    }

    /**
     * Sets the value of the mpc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMpc(String value) {
        this.mpc = value;
    }

    // Copies every property into an existing builder and overwrites whatever it held. Each
    // non-null child is turned into its own copy builder through newCopyBuilder, with _other as
    // its parent. Null children stay null, and the mpc String reference is shared.
    public<_B >void copyTo(final UserMessage.Builder<_B> _other) {
        _other.messageInfo = ((this.messageInfo == null)?null:this.messageInfo.newCopyBuilder(_other));
        _other.partyInfo = ((this.partyInfo == null)?null:this.partyInfo.newCopyBuilder(_other));
        _other.collaborationInfo = ((this.collaborationInfo == null)?null:this.collaborationInfo.newCopyBuilder(_other));
        _other.messageProperties = ((this.messageProperties == null)?null:this.messageProperties.newCopyBuilder(_other));
        _other.payloadInfo = ((this.payloadInfo == null)?null:this.payloadInfo.newCopyBuilder(_other));
        _other.mpc = this.mpc;
    }

    // Starts a builder in copy mode (third argument true), so the builder holds its own child
    // builders instead of this instance, and build creates a new UserMessage. _parentBuilder is
    // what the builder's end returns.
    public<_B >UserMessage.Builder<_B> newCopyBuilder(final _B _parentBuilder) {
        return new UserMessage.Builder<_B>(_parentBuilder, this, true);
    }

    // Top-level form: with a null parent, end on the returned builder yields null.
    public UserMessage.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // Empty builder with no source object and no parent, so build creates a UserMessage whose
    // fields are all null until set through the with methods.
    public static UserMessage.Builder<Void> builder() {
        return new UserMessage.Builder<Void>(null, null, false);
    }

    // Has the same effect as newCopyBuilder but goes through copyTo on a blank builder. _other
    // must not be null, or the copyTo call throws NullPointerException. The type parameter is
    // free, but the builder's parent is always null.
    public static<_B >UserMessage.Builder<_B> copyOf(final UserMessage _other) {
        final UserMessage.Builder<_B> _newBuilder = new UserMessage.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Filtered copy: for each property, the tree is asked for a subtree by the property's name.
    // With INCLUDE the property is copied when a subtree exists. With EXCLUDE it is copied when no
    // subtree exists or the subtree is not a leaf, because a non-leaf excludes only deeper parts
    // and is handed on to the child. Properties that fail the test keep whatever _other already
    // held and are not cleared. A null tree copies nothing under INCLUDE and everything under
    // EXCLUDE.
    public<_B >void copyTo(final UserMessage.Builder<_B> _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final PropertyTree messageInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messageInfo"));
        // Example: under EXCLUDE with a tree whose only entry is a leaf named messageInfo, the
        // lookup here returns that leaf, so the test is false and messageInfo is skipped. The five
        // other lookups return null, so those properties are copied. Under INCLUDE with the same
        // tree, only messageInfo is copied.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messageInfoPropertyTree!= null):((messageInfoPropertyTree == null)||(messageInfoPropertyTree.isLeaf() == false)))
        {
            // The same subtree and mode go down to the child, so its nested parts are filtered by
            // the same rule.
            _other.messageInfo = ((this.messageInfo == null)?null:this.messageInfo.newCopyBuilder(_other, messageInfoPropertyTree, _propertyTreeUse));
        }
        final PropertyTree partyInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("partyInfo"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(partyInfoPropertyTree!= null):((partyInfoPropertyTree == null)||(partyInfoPropertyTree.isLeaf() == false)))
        {
            _other.partyInfo = ((this.partyInfo == null)?null:this.partyInfo.newCopyBuilder(_other, partyInfoPropertyTree, _propertyTreeUse));
        }
        final PropertyTree collaborationInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("collaborationInfo"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(collaborationInfoPropertyTree!= null):((collaborationInfoPropertyTree == null)||(collaborationInfoPropertyTree.isLeaf() == false)))
        {
            _other.collaborationInfo = ((this.collaborationInfo == null)?null:this.collaborationInfo.newCopyBuilder(_other, collaborationInfoPropertyTree, _propertyTreeUse));
        }
        final PropertyTree messagePropertiesPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messageProperties"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messagePropertiesPropertyTree!= null):((messagePropertiesPropertyTree == null)||(messagePropertiesPropertyTree.isLeaf() == false)))
        {
            _other.messageProperties = ((this.messageProperties == null)?null:this.messageProperties.newCopyBuilder(_other, messagePropertiesPropertyTree, _propertyTreeUse));
        }
        final PropertyTree payloadInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("payloadInfo"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(payloadInfoPropertyTree!= null):((payloadInfoPropertyTree == null)||(payloadInfoPropertyTree.isLeaf() == false)))
        {
            _other.payloadInfo = ((this.payloadInfo == null)?null:this.payloadInfo.newCopyBuilder(_other, payloadInfoPropertyTree, _propertyTreeUse));
        }
        // mpc has no nested parts, so a subtree for it only decides whether the String is copied.
        final PropertyTree mpcPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("mpc"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(mpcPropertyTree!= null):((mpcPropertyTree == null)||(mpcPropertyTree.isLeaf() == false)))
        {
            _other.mpc = this.mpc;
        }
    }

    // Filtered counterpart of newCopyBuilder; the Builder constructor applies the same include or
    // exclude test as copyTo.
    public<_B >UserMessage.Builder<_B> newCopyBuilder(final _B _parentBuilder, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return new UserMessage.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public UserMessage.Builder<Void> newCopyBuilder(final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    // Starts from a blank builder, so properties the filter skips end up null in the built object.
    public static<_B >UserMessage.Builder<_B> copyOf(final UserMessage _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final UserMessage.Builder<_B> _newBuilder = new UserMessage.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies everything except what the tree marks with leaves. For example, a tree holding only a
    // leaf for payloadInfo yields a builder without payloadInfo and with every other property
    // copied.
    public static UserMessage.Builder<Void> copyExcept(final UserMessage _other, final PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the properties named in the tree; with a null tree, nothing is copied.
    public static UserMessage.Builder<Void> copyOnly(final UserMessage _other, final PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Fluent builder for UserMessage, typed by the builder that created it so that end can return
    // there. Child properties are kept as child builders and are built only when build runs.
    public static class Builder<_B >implements Buildable
    {

        /**
         * Returned by end; null for a top-level builder.
         */
        protected final _B _parentBuilder;
        /**
         * Set only when the builder wraps an existing object without copying. In that case build
         * hands back that very object and ignores the other fields.
         */
        protected final UserMessage _storedValue;
        /**
         * Each child is held as its own builder whose parent type is this builder, which lets
         * nested chains return here.
         */
        private MessageInfo.Builder<UserMessage.Builder<_B>> messageInfo;
        private PartyInfo.Builder<UserMessage.Builder<_B>> partyInfo;
        private CollaborationInfo.Builder<UserMessage.Builder<_B>> collaborationInfo;
        private MessageProperties.Builder<UserMessage.Builder<_B>> messageProperties;
        private PayloadInfo.Builder<UserMessage.Builder<_B>> payloadInfo;
        private String mpc;

        /**
         * Three modes: a null _other starts empty. _copy true turns each child of _other into a
         * copy builder parented here, takes mpc, and leaves _storedValue null. _copy false only
         * stores _other for build to return. _storedValue is final, so every branch must assign it
         * exactly once.
         */
        public Builder(final _B _parentBuilder, final UserMessage _other, final boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.messageInfo = ((_other.messageInfo == null)?null:_other.messageInfo.newCopyBuilder(this));
                    this.partyInfo = ((_other.partyInfo == null)?null:_other.partyInfo.newCopyBuilder(this));
                    this.collaborationInfo = ((_other.collaborationInfo == null)?null:_other.collaborationInfo.newCopyBuilder(this));
                    this.messageProperties = ((_other.messageProperties == null)?null:_other.messageProperties.newCopyBuilder(this));
                    this.payloadInfo = ((_other.payloadInfo == null)?null:_other.payloadInfo.newCopyBuilder(this));
                    this.mpc = _other.mpc;
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Same three modes, but in the copy branch each property passes the include or exclude
         * test described at copyTo. Skipped properties stay null in this builder.
         */
        public Builder(final _B _parentBuilder, final UserMessage _other, final boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree messageInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messageInfo"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messageInfoPropertyTree!= null):((messageInfoPropertyTree == null)||(messageInfoPropertyTree.isLeaf() == false)))
                    {
                        this.messageInfo = ((_other.messageInfo == null)?null:_other.messageInfo.newCopyBuilder(this, messageInfoPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree partyInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("partyInfo"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(partyInfoPropertyTree!= null):((partyInfoPropertyTree == null)||(partyInfoPropertyTree.isLeaf() == false)))
                    {
                        this.partyInfo = ((_other.partyInfo == null)?null:_other.partyInfo.newCopyBuilder(this, partyInfoPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree collaborationInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("collaborationInfo"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(collaborationInfoPropertyTree!= null):((collaborationInfoPropertyTree == null)||(collaborationInfoPropertyTree.isLeaf() == false)))
                    {
                        this.collaborationInfo = ((_other.collaborationInfo == null)?null:_other.collaborationInfo.newCopyBuilder(this, collaborationInfoPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree messagePropertiesPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messageProperties"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(messagePropertiesPropertyTree!= null):((messagePropertiesPropertyTree == null)||(messagePropertiesPropertyTree.isLeaf() == false)))
                    {
                        this.messageProperties = ((_other.messageProperties == null)?null:_other.messageProperties.newCopyBuilder(this, messagePropertiesPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree payloadInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("payloadInfo"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(payloadInfoPropertyTree!= null):((payloadInfoPropertyTree == null)||(payloadInfoPropertyTree.isLeaf() == false)))
                    {
                        this.payloadInfo = ((_other.payloadInfo == null)?null:_other.payloadInfo.newCopyBuilder(this, payloadInfoPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree mpcPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("mpc"));
                    // A null tree under EXCLUDE yields a null subtree here, so mpc is copied;
                    // under INCLUDE it is not.
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(mpcPropertyTree!= null):((mpcPropertyTree == null)||(mpcPropertyTree.isLeaf() == false)))
                    {
                        this.mpc = _other.mpc;
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the parent builder so a nested chain can go on there. It builds nothing itself;
         * when this builder is a child, the parent's init calls its build.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Fills the given product from the builder's state by building each child builder in turn;
         * null children stay null. It is generic in the product type, so a subclass of UserMessage
         * can be filled as well.
         */
        protected<_P extends UserMessage >_P init(final _P _product) {
            _product.messageInfo = ((this.messageInfo == null)?null:this.messageInfo.build());
            _product.partyInfo = ((this.partyInfo == null)?null:this.partyInfo.build());
            _product.collaborationInfo = ((this.collaborationInfo == null)?null:this.collaborationInfo.build());
            _product.messageProperties = ((this.messageProperties == null)?null:this.messageProperties.build());
            _product.payloadInfo = ((this.payloadInfo == null)?null:this.payloadInfo.build());
            _product.mpc = this.mpc;
            return _product;
        }

        /**
         * Sets the new value of "messageInfo" (any previous value will be replaced)
         * 
         * @param messageInfo
         *     New value of the "messageInfo" property.
         */
        public UserMessage.Builder<_B> withMessageInfo(final MessageInfo messageInfo) {
            // Wraps the given object in a child builder with the copy flag false and this builder
            // as parent; a null argument clears the property.
            this.messageInfo = ((messageInfo == null)?null:new MessageInfo.Builder<UserMessage.Builder<_B>>(this, messageInfo, false));
            return this;
        }

        /**
         * Sets the new value of "messageInfo" (any previous value will be replaced)
         * 
         */
        public MessageInfo.Builder<? extends UserMessage.Builder<_B>> withMessageInfo() {
            // Replaces the property with a new, empty child builder and returns it for filling.
            // This builder is passed as its parent, and its type keeps this builder as the parent
            // type so the chain can come back here.
            return this.messageInfo = new MessageInfo.Builder<UserMessage.Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of "partyInfo" (any previous value will be replaced)
         * 
         * @param partyInfo
         *     New value of the "partyInfo" property.
         */
        public UserMessage.Builder<_B> withPartyInfo(final PartyInfo partyInfo) {
            // Same wrapping as withMessageInfo: copy flag false, this builder as parent, null
            // clears.
            this.partyInfo = ((partyInfo == null)?null:new PartyInfo.Builder<UserMessage.Builder<_B>>(this, partyInfo, false));
            return this;
        }

        /**
         * Sets the new value of "partyInfo" (any previous value will be replaced)
         * 
         */
        public PartyInfo.Builder<? extends UserMessage.Builder<_B>> withPartyInfo() {
            // Drops any previous partyInfo builder and hands out a fresh, empty one parented to
            // this builder.
            return this.partyInfo = new PartyInfo.Builder<UserMessage.Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of "collaborationInfo" (any previous value will be replaced)
         * 
         * @param collaborationInfo
         *     New value of the "collaborationInfo" property.
         */
        public UserMessage.Builder<_B> withCollaborationInfo(final CollaborationInfo collaborationInfo) {
            // Same wrapping as the other object-taking with methods; null clears.
            this.collaborationInfo = ((collaborationInfo == null)?null:new CollaborationInfo.Builder<UserMessage.Builder<_B>>(this, collaborationInfo, false));
            return this;
        }

        /**
         * Sets the new value of "collaborationInfo" (any previous value will be replaced)
         * 
         */
        public CollaborationInfo.Builder<? extends UserMessage.Builder<_B>> withCollaborationInfo() {
            // Drops any previous collaborationInfo builder and hands out a fresh, empty one
            // parented to this builder.
            return this.collaborationInfo = new CollaborationInfo.Builder<UserMessage.Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of "messageProperties" (any previous value will be replaced)
         * 
         * @param messageProperties
         *     New value of the "messageProperties" property.
         */
        public UserMessage.Builder<_B> withMessageProperties(final MessageProperties messageProperties) {
            // Optional element; passing null leaves it null in the built object.
            this.messageProperties = ((messageProperties == null)?null:new MessageProperties.Builder<UserMessage.Builder<_B>>(this, messageProperties, false));
            return this;
        }

        /**
         * Sets the new value of "messageProperties" (any previous value will be replaced)
         * 
         */
        public MessageProperties.Builder<? extends UserMessage.Builder<_B>> withMessageProperties() {
            // Drops any previous messageProperties builder and hands out a fresh, empty one
            // parented to this builder.
            return this.messageProperties = new MessageProperties.Builder<UserMessage.Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of "payloadInfo" (any previous value will be replaced)
         * 
         * @param payloadInfo
         *     New value of the "payloadInfo" property.
         */
        public UserMessage.Builder<_B> withPayloadInfo(final PayloadInfo payloadInfo) {
            // Optional element; passing null leaves it null in the built object.
            this.payloadInfo = ((payloadInfo == null)?null:new PayloadInfo.Builder<UserMessage.Builder<_B>>(this, payloadInfo, false));
            return this;
        }

        /**
         * Sets the new value of "payloadInfo" (any previous value will be replaced)
         * 
         */
        public PayloadInfo.Builder<? extends UserMessage.Builder<_B>> withPayloadInfo() {
            // Drops any previous payloadInfo builder and hands out a fresh, empty one parented to
            // this builder.
            return this.payloadInfo = new PayloadInfo.Builder<UserMessage.Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of "mpc" (any previous value will be replaced)
         * 
         * @param mpc
         *     New value of the "mpc" property.
         */
        public UserMessage.Builder<_B> withMpc(final String mpc) {
            // Plain String with no builder layer; null clears the attribute.
            this.mpc = mpc;
            return this;
        }

        /**
         * With a stored object, build returns it as is, and nothing set through the with methods
         * is used. Otherwise it creates a new UserMessage and fills it through init. Each such
         * call builds the children again, so two calls give two distinct top-level objects.
         */
        @Override
        public UserMessage build() {
            if (_storedValue == null) {
                return this.init(new UserMessage());
            } else {
                return ((UserMessage) _storedValue);
            }
        }

    }

    // Root of a selector chain, so its root, parent and property name are all null. Start from
    // _root and call the property methods to mark paths; buildChildren then maps each marked
    // property name to its subtree.
    public static class Select
        extends UserMessage.Selector<UserMessage.Select, Void>
    {


        /**
         * Package-private; outside code gets an instance through _root.
         */
        Select() {
            super(null, null, null);
        }

        public static UserMessage.Select _root() {
            return new UserMessage.Select();
        }

    }

    // Selector for the properties of a UserMessage, nested under a parent selector. TRoot is the
    // type of the chain's root and TParent the type of the enclosing selector.
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        /**
         * Each child selector stays null until its method is first called, and only non-null ones
         * end up in buildChildren.
         */
        private MessageInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> messageInfo = null;
        private PartyInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> partyInfo = null;
        private CollaborationInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> collaborationInfo = null;
        private MessageProperties.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> messageProperties = null;
        private PayloadInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> payloadInfo = null;
        /**
         * mpc has no nested properties, so it uses the library's generic Selector.
         */
        private com.kscs.util.jaxb.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> mpc = null;

        public Selector(final TRoot root, final TParent parent, final String propertyName) {
            super(root, parent, propertyName);
        }

        /**
         * Starts from the base class's children, then adds one entry per property selected here.
         * The keys are the same names the filtered copy methods look up, and each value is the
         * child selector's init result. Example: if only messageInfo() and mpc() were called, the
         * map gains just those two keys, so copyOnly with the resulting tree would keep only those
         * properties.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.messageInfo!= null) {
                products.put("messageInfo", this.messageInfo.init());
            }
            if (this.partyInfo!= null) {
                products.put("partyInfo", this.partyInfo.init());
            }
            if (this.collaborationInfo!= null) {
                products.put("collaborationInfo", this.collaborationInfo.init());
            }
            if (this.messageProperties!= null) {
                products.put("messageProperties", this.messageProperties.init());
            }
            if (this.payloadInfo!= null) {
                products.put("payloadInfo", this.payloadInfo.init());
            }
            if (this.mpc!= null) {
                products.put("mpc", this.mpc.init());
            }
            return products;
        }

        /**
         * Creates the child selector on first call and caches it, so repeated calls extend the
         * same branch. The child receives the shared root, this selector as parent, and the
         * property name as its key.
         */
        public MessageInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> messageInfo() {
            return ((this.messageInfo == null)?this.messageInfo = new MessageInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>>(this._root, this, "messageInfo"):this.messageInfo);
        }

        public PartyInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> partyInfo() {
            return ((this.partyInfo == null)?this.partyInfo = new PartyInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>>(this._root, this, "partyInfo"):this.partyInfo);
        }

        public CollaborationInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> collaborationInfo() {
            return ((this.collaborationInfo == null)?this.collaborationInfo = new CollaborationInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>>(this._root, this, "collaborationInfo"):this.collaborationInfo);
        }

        public MessageProperties.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> messageProperties() {
            return ((this.messageProperties == null)?this.messageProperties = new MessageProperties.Selector<TRoot, UserMessage.Selector<TRoot, TParent>>(this._root, this, "messageProperties"):this.messageProperties);
        }

        public PayloadInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> payloadInfo() {
            return ((this.payloadInfo == null)?this.payloadInfo = new PayloadInfo.Selector<TRoot, UserMessage.Selector<TRoot, TParent>>(this._root, this, "payloadInfo"):this.payloadInfo);
        }

        /**
         * Same lazy creation and caching as the other property methods, but the child is the
         * generic library Selector.
         */
        public com.kscs.util.jaxb.Selector<TRoot, UserMessage.Selector<TRoot, TParent>> mpc() {
            return ((this.mpc == null)?this.mpc = new com.kscs.util.jaxb.Selector<TRoot, UserMessage.Selector<TRoot, TParent>>(this._root, this, "mpc"):this.mpc);
        }

    }

}
