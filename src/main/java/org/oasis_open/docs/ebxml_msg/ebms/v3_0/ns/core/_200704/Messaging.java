package org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

import org.oasis_open.docs.ebxml_bp.ebbp_signals_2.runtime.ZeroOneBooleanAdapter;

/**
 * <p>Java class for Messaging complex type.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="Messaging"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}SignalMessage" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}UserMessage" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" /&gt;
 *       &lt;attribute ref="{http://schemas.xmlsoap.org/soap/envelope/}mustUnderstand" /&gt;
 *       &lt;attribute ref="{http://www.w3.org/2003/05/soap-envelope}mustUnderstand" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Messaging", propOrder = {
    "signalMessage",
    "userMessage",
    "any"
})
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public class Messaging {

    // propOrder writes all SignalMessage elements before any UserMessage element, then the "any"
    // content, following the schema sequence.
    @XmlElement(name = "SignalMessage")
    protected List<SignalMessage> signalMessage;
    @XmlElement(name = "UserMessage")
    protected List<UserMessage> userMessage;
    // With lax = true, elements of known JAXB classes are read as those objects and all others as
    // DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Marked as the XML ID of this element. CollapsedStringAdapter trims leading and trailing
    // whitespace and collapses inner runs to single spaces when reading.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // The SOAP 1.1 and SOAP 1.2 attributes share the local name mustUnderstand, and their
    // namespaces keep them in separate fields. Only the SOAP 1.1 value goes through
    // ZeroOneBooleanAdapter.
    @XmlAttribute(name = "mustUnderstand", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    @XmlJavaTypeAdapter(ZeroOneBooleanAdapter.class)
    protected Boolean mustUnderstand;
    @XmlAttribute(name = "mustUnderstand", namespace = "http://www.w3.org/2003/05/soap-envelope")
    protected Boolean mustUnderstand12;
    // Created eagerly, so getOtherAttributes never returns null. It collects any attribute that is
    // not mapped to a field above.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the signalMessage property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the signalMessage property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getSignalMessage().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SignalMessage }
     * </p>
     * 
     * 
     */
    public List<SignalMessage> getSignalMessage() {
        // Created on first access, so a Messaging read without this element still returns a usable
        // empty list.
        if (signalMessage == null) {
            signalMessage = new ArrayList<SignalMessage>();
        }
        return this.signalMessage;
    }

    /**
     * Gets the value of the userMessage property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userMessage property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getUserMessage().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link UserMessage }
     * </p>
     * 
     * 
     */
    public List<UserMessage> getUserMessage() {
        if (userMessage == null) {
            userMessage = new ArrayList<UserMessage>();
        }
        return this.userMessage;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.</p>
     * 
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Object }
     * </p>
     * 
     * 
     */
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the mustUnderstand property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMustUnderstand() {
        return mustUnderstand;
    }

    /**
     * Sets the value of the mustUnderstand property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMustUnderstand(Boolean value) {
        this.mustUnderstand = value;
    }

    /**
     * Gets the value of the mustUnderstand12 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMustUnderstand12() {
        // An absent SOAP 1.2 attribute reads as false. isMustUnderstand instead returns null when
        // its attribute is absent.
        if (mustUnderstand12 == null) {
            return false;
        } else {
            return mustUnderstand12;
        }
    }

    /**
     * Sets the value of the mustUnderstand12 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMustUnderstand12(Boolean value) {
        this.mustUnderstand12 = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * 
     * <p>
     * the map is keyed by the name of the attribute and 
     * the value is the string value of the attribute.
     * 
     * the map returned by this method is live, and you can add new attribute
     * by updating the map directly. Because of this design, there's no setter.
     * 
     * 
     * @return
     *     always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

    // Fills the builder with child builders for each SignalMessage and UserMessage, so later edits
    // on the builder do not reach this object's lists. A null list stays null and a null item
    // stays a null slot. The three attribute values are assigned directly.
    public <_B >void copyTo(Messaging.Builder<_B> _other) {
        if (signalMessage == null) {
            _other.signalMessage = null;
        } else {
            // A new list is made even when the source list is empty, so an empty list stays empty
            // rather than becoming null.
            _other.signalMessage = new ArrayList<SignalMessage.Builder<Messaging.Builder<_B>>>();
            for (SignalMessage _item: signalMessage) {
                _other.signalMessage.add(((_item == null)?null:_item.newCopyBuilder(_other)));
            }
        }
        if (userMessage == null) {
            _other.userMessage = null;
        } else {
            _other.userMessage = new ArrayList<UserMessage.Builder<Messaging.Builder<_B>>>();
            for (UserMessage _item: userMessage) {
                _other.userMessage.add(((_item == null)?null:_item.newCopyBuilder(_other)));
            }
        }
        _other.id = this.id;
        _other.mustUnderstand = this.mustUnderstand;
        _other.mustUnderstand12 = this.mustUnderstand12;
    }

    public <_B >Messaging.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        // Passes copy = true so the builder holds its own child builders instead of returning this
        // instance from build.
        return new Messaging.Builder<_B>(_parentBuilder, this, true);
    }

    public Messaging.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    public static Messaging.Builder<Void> builder() {
        return new Messaging.Builder<Void>(null, null, false);
    }

    public static <_B >Messaging.Builder<_B> copyOf(Messaging _other) {
        // Starts from an empty builder with no stored value, so build always creates a new
        // Messaging.
        Messaging.Builder<_B> _newBuilder = new Messaging.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public <_B >void copyTo(Messaging.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree signalMessagePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("signalMessage"));
        // Decides whether signalMessage is copied. With INCLUDE it is copied only if the tree
        // names it. With EXCLUDE it is skipped only if the tree names it as a leaf. A non-leaf
        // entry still copies the list, and its subtree is passed to each item so each item can
        // filter its own parts. With a null tree, INCLUDE copies nothing and EXCLUDE copies
        // everything. The same test guards every property below, and the property names must match
        // the keys that Selector.buildChildren writes.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(signalMessagePropertyTree!= null):((signalMessagePropertyTree == null)||(!signalMessagePropertyTree.isLeaf()))) {
            if (signalMessage == null) {
                _other.signalMessage = null;
            } else {
                _other.signalMessage = new ArrayList<SignalMessage.Builder<Messaging.Builder<_B>>>();
                for (SignalMessage _item: signalMessage) {
                    _other.signalMessage.add(((_item == null)?null:_item.newCopyBuilder(_other, signalMessagePropertyTree, _propertyTreeUse)));
                }
            }
        }
        final PropertyTree userMessagePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("userMessage"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(userMessagePropertyTree!= null):((userMessagePropertyTree == null)||(!userMessagePropertyTree.isLeaf()))) {
            if (userMessage == null) {
                _other.userMessage = null;
            } else {
                _other.userMessage = new ArrayList<UserMessage.Builder<Messaging.Builder<_B>>>();
                for (UserMessage _item: userMessage) {
                    _other.userMessage.add(((_item == null)?null:_item.newCopyBuilder(_other, userMessagePropertyTree, _propertyTreeUse)));
                }
            }
        }
        final PropertyTree idPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("id"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(idPropertyTree!= null):((idPropertyTree == null)||(!idPropertyTree.isLeaf()))) {
            _other.id = this.id;
        }
        final PropertyTree mustUnderstandPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("mustUnderstand"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(mustUnderstandPropertyTree!= null):((mustUnderstandPropertyTree == null)||(!mustUnderstandPropertyTree.isLeaf()))) {
            _other.mustUnderstand = this.mustUnderstand;
        }
        final PropertyTree mustUnderstand12PropertyTree = ((_propertyTree == null)?null:_propertyTree.get("mustUnderstand12"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(mustUnderstand12PropertyTree!= null):((mustUnderstand12PropertyTree == null)||(!mustUnderstand12PropertyTree.isLeaf()))) {
            _other.mustUnderstand12 = this.mustUnderstand12;
        }
    }

    public <_B >Messaging.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Messaging.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Messaging.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static <_B >Messaging.Builder<_B> copyOf(Messaging _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Messaging.Builder<_B> _newBuilder = new Messaging.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies every property except those the tree names as leaves.
    public static Messaging.Builder<Void> copyExcept(Messaging _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the properties the tree names.
    public static Messaging.Builder<Void> copyOnly(Messaging _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    public static class Builder<_B >
        implements Buildable
    {

        protected final _B _parentBuilder;
        protected final Messaging _storedValue;
        private List<SignalMessage.Builder<Messaging.Builder<_B>>> signalMessage;
        private List<UserMessage.Builder<Messaging.Builder<_B>>> userMessage;
        private List<Buildable> any;
        private String id;
        private Boolean mustUnderstand;
        private Boolean mustUnderstand12;

        /**
         * With _other null or copy false, no fields are taken from _other. With copy true, each
         * list item becomes a child builder whose parent is this builder.
         */
        public Builder(_B _parentBuilder, Messaging _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    if (_other.signalMessage == null) {
                        this.signalMessage = null;
                    } else {
                        this.signalMessage = new ArrayList<SignalMessage.Builder<Messaging.Builder<_B>>>();
                        for (SignalMessage _item: _other.signalMessage) {
                            this.signalMessage.add(((_item == null)?null:_item.newCopyBuilder(this)));
                        }
                    }
                    if (_other.userMessage == null) {
                        this.userMessage = null;
                    } else {
                        this.userMessage = new ArrayList<UserMessage.Builder<Messaging.Builder<_B>>>();
                        for (UserMessage _item: _other.userMessage) {
                            this.userMessage.add(((_item == null)?null:_item.newCopyBuilder(this)));
                        }
                    }
                    this.id = _other.id;
                    this.mustUnderstand = _other.mustUnderstand;
                    this.mustUnderstand12 = _other.mustUnderstand12;
                } else {
                    // Without copying, the builder only remembers _other. build then returns that
                    // same instance rather than a new one. This is how addSignalMessage and
                    // addUserMessage wrap existing objects, so the built lists share those
                    // instances with the caller.
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Filtered form of the copying constructor, using the same include/exclude test as copyTo.
         * A property the test skips stays null here, so build leaves that field null on the new
         * Messaging. For example, copyExcept with a tree naming only "id" as a leaf yields a copy
         * whose id is null.
         */
        public Builder(_B _parentBuilder, Messaging _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree signalMessagePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("signalMessage"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(signalMessagePropertyTree!= null):((signalMessagePropertyTree == null)||(!signalMessagePropertyTree.isLeaf()))) {
                        if (_other.signalMessage == null) {
                            this.signalMessage = null;
                        } else {
                            this.signalMessage = new ArrayList<SignalMessage.Builder<Messaging.Builder<_B>>>();
                            for (SignalMessage _item: _other.signalMessage) {
                                this.signalMessage.add(((_item == null)?null:_item.newCopyBuilder(this, signalMessagePropertyTree, _propertyTreeUse)));
                            }
                        }
                    }
                    final PropertyTree userMessagePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("userMessage"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(userMessagePropertyTree!= null):((userMessagePropertyTree == null)||(!userMessagePropertyTree.isLeaf()))) {
                        if (_other.userMessage == null) {
                            this.userMessage = null;
                        } else {
                            this.userMessage = new ArrayList<UserMessage.Builder<Messaging.Builder<_B>>>();
                            for (UserMessage _item: _other.userMessage) {
                                this.userMessage.add(((_item == null)?null:_item.newCopyBuilder(this, userMessagePropertyTree, _propertyTreeUse)));
                            }
                        }
                    }
                    final PropertyTree idPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("id"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(idPropertyTree!= null):((idPropertyTree == null)||(!idPropertyTree.isLeaf()))) {
                        this.id = _other.id;
                    }
                    final PropertyTree mustUnderstandPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("mustUnderstand"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(mustUnderstandPropertyTree!= null):((mustUnderstandPropertyTree == null)||(!mustUnderstandPropertyTree.isLeaf()))) {
                        this.mustUnderstand = _other.mustUnderstand;
                    }
                    final PropertyTree mustUnderstand12PropertyTree = ((_propertyTree == null)?null:_propertyTree.get("mustUnderstand12"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(mustUnderstand12PropertyTree!= null):((mustUnderstand12PropertyTree == null)||(!mustUnderstand12PropertyTree.isLeaf()))) {
                        this.mustUnderstand12 = _other.mustUnderstand12;
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the enclosing builder given at construction, or null for a top-level builder.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Generic in the product type so that a builder for a subtype can fill the Messaging part
         * of its own instance. Each list is rebuilt from its item builders into a new ArrayList. A
         * builder list that is null leaves the product field null, and the getters then create an
         * empty list on first use.
         */
        protected <_P extends Messaging >_P init(_P _product) {
            if (this.signalMessage!= null) {
                // Sized to the builder list, since every builder entry yields exactly one element
                // in the same order.
                final List<SignalMessage> signalMessage = new ArrayList<SignalMessage>(this.signalMessage.size());
                for (SignalMessage.Builder<Messaging.Builder<_B>> _item: this.signalMessage) {
                    signalMessage.add(_item.build());
                }
                _product.signalMessage = signalMessage;
            }
            if (this.userMessage!= null) {
                final List<UserMessage> userMessage = new ArrayList<UserMessage>(this.userMessage.size());
                for (UserMessage.Builder<Messaging.Builder<_B>> _item: this.userMessage) {
                    userMessage.add(_item.build());
                }
                _product.userMessage = userMessage;
            }
            if (this.any!= null) {
                final List<Object> any = new ArrayList<Object>(this.any.size());
                // Each entry was wrapped by addAny, so build() here gives back the object that was
                // added.
                for (Buildable _item: this.any) {
                    any.add(_item.build());
                }
                _product.any = any;
            }
            _product.id = this.id;
            _product.mustUnderstand = this.mustUnderstand;
            _product.mustUnderstand12 = this.mustUnderstand12;
            return _product;
        }

        /**
         * Adds the given items to the value of "signalMessage"
         * 
         * @param signalMessage
         *     Items to add to the value of the "signalMessage" property
         */
        public Messaging.Builder<_B> addSignalMessage(Iterable<? extends SignalMessage> signalMessage) {
            if (signalMessage!= null) {
                if (this.signalMessage == null) {
                    this.signalMessage = new ArrayList<SignalMessage.Builder<Messaging.Builder<_B>>>();
                }
                for (SignalMessage _item: signalMessage) {
                    this.signalMessage.add(new SignalMessage.Builder<Messaging.Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "signalMessage" (any previous value will be replaced)
         * 
         * @param signalMessage
         *     New value of the "signalMessage" property.
         */
        public Messaging.Builder<_B> withSignalMessage(Iterable<? extends SignalMessage> signalMessage) {
            // The existing list is cleared in place, then the new items are appended. Passing null
            // leaves an existing list empty, or leaves it null if none was set.
            if (this.signalMessage!= null) {
                this.signalMessage.clear();
            }
            return addSignalMessage(signalMessage);
        }

        /**
         * Adds the given items to the value of "signalMessage"
         * 
         * @param signalMessage
         *     Items to add to the value of the "signalMessage" property
         */
        public Messaging.Builder<_B> addSignalMessage(SignalMessage... signalMessage) {
            addSignalMessage(Arrays.asList(signalMessage));
            return this;
        }

        /**
         * Sets the new value of "signalMessage" (any previous value will be replaced)
         * 
         * @param signalMessage
         *     New value of the "signalMessage" property.
         */
        public Messaging.Builder<_B> withSignalMessage(SignalMessage... signalMessage) {
            withSignalMessage(Arrays.asList(signalMessage));
            return this;
        }

        /**
         * Sets and returns a builder to create a value for the "signalMessage" property
         * 
         * @returns
         *     a builder to create a value to be placed in the "signalMessage" property.
         *     Use {@link org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.SignalMessage.Builder#end()} to return to the current builder.
         */
        public SignalMessage.Builder<? extends Messaging.Builder<_B>> addSignalMessage() {
            // The new child builder is added to the list before it is returned. It is therefore
            // built along with this builder, whether or not end() is called. Its end() returns
            // this builder, so chained calls continue here.
            if (signalMessage == null) {
                this.signalMessage = new ArrayList<SignalMessage.Builder<Messaging.Builder<_B>>>();
            }
            final SignalMessage.Builder<Messaging.Builder<_B>> signalMessage_Builder = new SignalMessage.Builder<Messaging.Builder<_B>>(this, null, false);
            this.signalMessage.add(signalMessage_Builder);
            return signalMessage_Builder;
        }

        /**
         * Adds the given items to the value of "userMessage"
         * 
         * @param userMessage
         *     Items to add to the value of the "userMessage" property
         */
        public Messaging.Builder<_B> addUserMessage(Iterable<? extends UserMessage> userMessage) {
            if (userMessage!= null) {
                if (this.userMessage == null) {
                    this.userMessage = new ArrayList<UserMessage.Builder<Messaging.Builder<_B>>>();
                }
                for (UserMessage _item: userMessage) {
                    this.userMessage.add(new UserMessage.Builder<Messaging.Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "userMessage" (any previous value will be replaced)
         * 
         * @param userMessage
         *     New value of the "userMessage" property.
         */
        public Messaging.Builder<_B> withUserMessage(Iterable<? extends UserMessage> userMessage) {
            if (this.userMessage!= null) {
                this.userMessage.clear();
            }
            return addUserMessage(userMessage);
        }

        /**
         * Adds the given items to the value of "userMessage"
         * 
         * @param userMessage
         *     Items to add to the value of the "userMessage" property
         */
        public Messaging.Builder<_B> addUserMessage(UserMessage... userMessage) {
            addUserMessage(Arrays.asList(userMessage));
            return this;
        }

        /**
         * Sets the new value of "userMessage" (any previous value will be replaced)
         * 
         * @param userMessage
         *     New value of the "userMessage" property.
         */
        public Messaging.Builder<_B> withUserMessage(UserMessage... userMessage) {
            withUserMessage(Arrays.asList(userMessage));
            return this;
        }

        /**
         * Sets and returns a builder to create a value for the "userMessage" property
         * 
         * @returns
         *     a builder to create a value to be placed in the "userMessage" property.
         *     Use {@link org.oasis_open.docs.ebxml_msg.ebms.v3_0.ns.core._200704.UserMessage.Builder#end()} to return to the current builder.
         */
        public UserMessage.Builder<? extends Messaging.Builder<_B>> addUserMessage() {
            if (userMessage == null) {
                this.userMessage = new ArrayList<UserMessage.Builder<Messaging.Builder<_B>>>();
            }
            final UserMessage.Builder<Messaging.Builder<_B>> userMessage_Builder = new UserMessage.Builder<Messaging.Builder<_B>>(this, null, false);
            this.userMessage.add(userMessage_Builder);
            return userMessage_Builder;
        }

        /**
         * Adds the given items to the value of "any"
         * 
         * @param any
         *     Items to add to the value of the "any" property
         */
        public Messaging.Builder<_B> addAny(Iterable<?> any) {
            if (any!= null) {
                if (this.any == null) {
                    this.any = new ArrayList<Buildable>();
                }
                for (Object _item: any) {
                    // Wrapped so that init can treat every entry alike through Buildable.build().
                    this.any.add(new Buildable.PrimitiveBuildable(_item));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "any" (any previous value will be replaced)
         * 
         * @param any
         *     New value of the "any" property.
         */
        public Messaging.Builder<_B> withAny(Iterable<?> any) {
            if (this.any!= null) {
                this.any.clear();
            }
            return addAny(any);
        }

        /**
         * Adds the given items to the value of "any"
         * 
         * @param any
         *     Items to add to the value of the "any" property
         */
        public Messaging.Builder<_B> addAny(Object... any) {
            addAny(Arrays.asList(any));
            return this;
        }

        /**
         * Sets the new value of "any" (any previous value will be replaced)
         * 
         * @param any
         *     New value of the "any" property.
         */
        public Messaging.Builder<_B> withAny(Object... any) {
            withAny(Arrays.asList(any));
            return this;
        }

        /**
         * Sets the new value of "id" (any previous value will be replaced)
         * 
         * @param id
         *     New value of the "id" property.
         */
        public Messaging.Builder<_B> withId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Sets the new value of "mustUnderstand" (any previous value will be replaced)
         * 
         * @param mustUnderstand
         *     New value of the "mustUnderstand" property.
         */
        public Messaging.Builder<_B> withMustUnderstand(Boolean mustUnderstand) {
            this.mustUnderstand = mustUnderstand;
            return this;
        }

        /**
         * Sets the new value of "mustUnderstand12" (any previous value will be replaced)
         * 
         * @param mustUnderstand12
         *     New value of the "mustUnderstand12" property.
         */
        public Messaging.Builder<_B> withMustUnderstand12(Boolean mustUnderstand12) {
            this.mustUnderstand12 = mustUnderstand12;
            return this;
        }

        @Override
        public Messaging build() {
            // A builder created around an existing object returns it unchanged. Otherwise a fresh
            // Messaging is filled from the builder's own fields.
            if (_storedValue == null) {
                return this.init(new Messaging());
            } else {
                return ((Messaging) _storedValue);
            }
        }

    }

    // Entry point for building a PropertyTree over Messaging, for use with copyOnly and
    // copyExcept.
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

        private SignalMessage.Selector<TRoot, Messaging.Selector<TRoot, TParent>> signalMessage = null;
        private UserMessage.Selector<TRoot, Messaging.Selector<TRoot, TParent>> userMessage = null;
        private com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>> any = null;
        private com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>> id = null;
        private com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>> mustUnderstand = null;
        private com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>> mustUnderstand12 = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        /**
         * Puts in only the properties whose selector methods were called, so the resulting tree
         * names exactly those. Each key matches the string that copyTo looks up.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.signalMessage!= null) {
                products.put("signalMessage", this.signalMessage.init());
            }
            if (this.userMessage!= null) {
                products.put("userMessage", this.userMessage.init());
            }
            if (this.any!= null) {
                products.put("any", this.any.init());
            }
            if (this.id!= null) {
                products.put("id", this.id.init());
            }
            if (this.mustUnderstand!= null) {
                products.put("mustUnderstand", this.mustUnderstand.init());
            }
            if (this.mustUnderstand12!= null) {
                products.put("mustUnderstand12", this.mustUnderstand12.init());
            }
            return products;
        }

        public SignalMessage.Selector<TRoot, Messaging.Selector<TRoot, TParent>> signalMessage() {
            // Created once and reused, so repeated calls extend the same branch of the tree
            // instead of replacing it.
            return ((this.signalMessage == null)?this.signalMessage = new SignalMessage.Selector<TRoot, Messaging.Selector<TRoot, TParent>>(this._root, this, "signalMessage"):this.signalMessage);
        }

        public UserMessage.Selector<TRoot, Messaging.Selector<TRoot, TParent>> userMessage() {
            return ((this.userMessage == null)?this.userMessage = new UserMessage.Selector<TRoot, Messaging.Selector<TRoot, TParent>>(this._root, this, "userMessage"):this.userMessage);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>> any() {
            return ((this.any == null)?this.any = new com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>>(this._root, this, "any"):this.any);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>> id() {
            return ((this.id == null)?this.id = new com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>>(this._root, this, "id"):this.id);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>> mustUnderstand() {
            return ((this.mustUnderstand == null)?this.mustUnderstand = new com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>>(this._root, this, "mustUnderstand"):this.mustUnderstand);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>> mustUnderstand12() {
            return ((this.mustUnderstand12 == null)?this.mustUnderstand12 = new com.kscs.util.jaxb.Selector<TRoot, Messaging.Selector<TRoot, TParent>>(this._root, this, "mustUnderstand12"):this.mustUnderstand12);
        }

    }

}
