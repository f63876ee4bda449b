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
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>The SignalMessage element is the top element of the Signal Message payload sub-structure for the following message primitives:
 * <ul>
 * <li>&lt;Receipt&gt;</li>
 * <li>&lt;Error&gt;</li>
 * <li>&lt;PullRequest&gt;</li>
 * </ul>
 * 
 * <p>Java class for SignalMessage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SignalMessage"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base=&quot;{http://www.w3.org/2001/XMLSchema}anyType&quot;&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref=&quot;{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}MessageInfo&quot;/&gt;
 *         &lt;element ref=&quot;{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}PullRequest&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element ref=&quot;{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}Receipt&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;element ref=&quot;{http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/}Error&quot; maxOccurs=&quot;unbounded&quot; minOccurs=&quot;0&quot;/&gt;
 *         &lt;any/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignalMessage", propOrder = {
    "messageInfo",
    "pullRequest",
    "receipt",
    "error",
    "any"
})
public class SignalMessage {

    // required marks the schema element as mandatory, but the setter still accepts null.
    @XmlElement(name = "MessageInfo", required = true)
    protected MessageInfo messageInfo;
    @XmlElement(name = "PullRequest")
    protected PullRequest pullRequest;
    @XmlElement(name = "Receipt")
    protected Receipt receipt;
    @XmlElement(name = "Error")
    protected List<Error> error;
    // With lax, unknown elements that match a known JAXB class are unmarshalled into it, and the
    // rest are kept as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the messageInfo property.
     * 
     * @return possible object is {@link MessageInfo }
     */
    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    /**
     * Sets the value of the messageInfo property.
     * 
     * @param value allowed object is {@link MessageInfo }
     */
    public void setMessageInfo(MessageInfo value) {
        this.messageInfo = value;
    }

    /**
     * Gets the value of the pullRequest property.
     * 
     * @return possible object is {@link PullRequest }
     */
    public PullRequest getPullRequest() {
        return pullRequest;
    }

    /**
     * Sets the value of the pullRequest property.
     * 
     * @param value allowed object is {@link PullRequest }
     */
    public void setPullRequest(PullRequest value) {
        this.pullRequest = value;
    }

    /**
     * Gets the value of the receipt property.
     * 
     * @return possible object is {@link Receipt }
     */
    public Receipt getReceipt() {
        return receipt;
    }

    /**
     * Sets the value of the receipt property.
     * 
     * @param value allowed object is {@link Receipt }
     */
    public void setReceipt(Receipt value) {
        this.receipt = value;
    }

    /**
     * Gets the value of the error property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the error property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getError().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link Error }
     */
    public List<Error> getError() {
        // The list is created on first read, so the field stays null until someone asks for
        // errors. copyTo and the copying constructors keep that null distinct from an empty list.
        if (error == null) {
            error = new ArrayList<>();
        }
        return this.error;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list {@link Object }
     */
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<>();
        }
        return this.any;
    }

    // Each nested value becomes a copy builder whose parent is _other, and any existing values in
    // _other for these properties are replaced.
    public <_B> void copyTo(Builder<_B> _other) {
        _other.messageInfo = ((this.messageInfo == null)?null:this.messageInfo.newCopyBuilder(_other));
        _other.pullRequest = ((this.pullRequest == null)?null:this.pullRequest.newCopyBuilder(_other));
        _other.receipt = ((this.receipt == null)?null:this.receipt.newCopyBuilder(_other));
        // A null source list stays null in the builder, while an empty one stays empty. Items keep
        // their order, and a null item becomes a null entry.
        if (this.error == null) {
            _other.error = null;
        } else {
            _other.error = new ArrayList<Error.Builder<Builder<_B>>>();
            for (Error _item: this.error) {
                _other.error.add(((_item == null)?null:_item.newCopyBuilder(_other)));
            }
        }
    }

    // Unlike builder(), this uses copy mode, so every property gets its own nested builder instead
    // of this instance being kept.
    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // This starts an empty builder with no parent. build creates a new message from whatever is
    // set on it.
    public static Builder<Void> builder() {
        return new Builder<Void>(null, null, false);
    }

    // The new builder has no parent, so its end() returns null. _B only fixes the static type
    // chosen by the caller.
    public static<_B >Builder<_B> copyOf(SignalMessage _other) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public <_B> void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree messageInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messageInfo"));
        // Under INCLUDE a property is copied only if the tree names it. Under EXCLUDE it is copied
        // unless the tree names it as a leaf. A non-leaf entry under EXCLUDE still copies the
        // property and passes its subtree down, so only nested parts are left out. With a null
        // tree, INCLUDE copies nothing and EXCLUDE copies everything.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?messageInfoPropertyTree!= null:((messageInfoPropertyTree == null)||(!messageInfoPropertyTree.isLeaf()))) {
            _other.messageInfo = ((this.messageInfo == null)?null:this.messageInfo.newCopyBuilder(_other, messageInfoPropertyTree, _propertyTreeUse));
        }
        final PropertyTree pullRequestPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("pullRequest"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?pullRequestPropertyTree!= null:((pullRequestPropertyTree == null)||(!pullRequestPropertyTree.isLeaf()))) {
            _other.pullRequest = ((this.pullRequest == null)?null:this.pullRequest.newCopyBuilder(_other, pullRequestPropertyTree, _propertyTreeUse));
        }
        final PropertyTree receiptPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("receipt"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?receiptPropertyTree!= null:((receiptPropertyTree == null)||(!receiptPropertyTree.isLeaf()))) {
            _other.receipt = ((this.receipt == null)?null:this.receipt.newCopyBuilder(_other, receiptPropertyTree, _propertyTreeUse));
        }
        final PropertyTree errorPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("error"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?errorPropertyTree!= null:((errorPropertyTree == null)||(!errorPropertyTree.isLeaf()))) {
            if (this.error == null) {
                _other.error = null;
            } else {
                _other.error = new ArrayList<Error.Builder<Builder<_B>>>();
                for (Error _item: this.error) {
                    _other.error.add(((_item == null)?null:_item.newCopyBuilder(_other, errorPropertyTree, _propertyTreeUse)));
                }
            }
        }
    }

    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >Builder<_B> copyOf(SignalMessage _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Everything is copied except the properties the tree marks as leaves. Non-leaf entries only
    // trim inside the nested values.
    public static Builder<Void> copyExcept(SignalMessage _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Only the properties named in the tree are copied, and nested values are trimmed to their
    // subtrees.
    public static Builder<Void> copyOnly(SignalMessage _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    public static class Builder<_B >implements Buildable
    {

        protected final _B _parentBuilder;
        protected final SignalMessage _storedValue;
        private MessageInfo.Builder<Builder<_B>> messageInfo;
        private PullRequest.Builder<Builder<_B>> pullRequest;
        private Receipt.Builder<Builder<_B>> receipt;
        private List<Error.Builder<Builder<_B>>> error;
        private List<Buildable> any;

        /**
         * There are three modes. A null source gives an empty builder. With _copy true, each
         * property becomes its own nested copy builder with this builder as parent. With _copy
         * false, the source itself is kept for build to return.
         */
        public Builder(_B _parentBuilder, SignalMessage _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.messageInfo = ((_other.messageInfo == null)?null:_other.messageInfo.newCopyBuilder(this));
                    this.pullRequest = ((_other.pullRequest == null)?null:_other.pullRequest.newCopyBuilder(this));
                    this.receipt = ((_other.receipt == null)?null:_other.receipt.newCopyBuilder(this));
                    if (_other.error == null) {
                        this.error = null;
                    } else {
                        this.error = new ArrayList<Error.Builder<Builder<_B>>>();
                        for (Error _item: _other.error) {
                            this.error.add(((_item == null)?null:_item.newCopyBuilder(this)));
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
         * This works like the other constructor, but each property first passes the
         * include/exclude test against the property tree.
         */
        public Builder(_B _parentBuilder, SignalMessage _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree messageInfoPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("messageInfo"));
                    // This is the same include/exclude rule as in copyTo. A leaf entry leaves out
                    // the whole property, and a non-leaf entry is handed to the nested copy
                    // builder to filter further.
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?messageInfoPropertyTree!= null:((messageInfoPropertyTree == null)||(!messageInfoPropertyTree.isLeaf()))) {
                        this.messageInfo = ((_other.messageInfo == null)?null:_other.messageInfo.newCopyBuilder(this, messageInfoPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree pullRequestPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("pullRequest"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?pullRequestPropertyTree!= null:((pullRequestPropertyTree == null)||(!pullRequestPropertyTree.isLeaf()))) {
                        this.pullRequest = ((_other.pullRequest == null)?null:_other.pullRequest.newCopyBuilder(this, pullRequestPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree receiptPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("receipt"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?receiptPropertyTree!= null:((receiptPropertyTree == null)||(!receiptPropertyTree.isLeaf()))) {
                        this.receipt = ((_other.receipt == null)?null:_other.receipt.newCopyBuilder(this, receiptPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree errorPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("error"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?errorPropertyTree!= null:((errorPropertyTree == null)||(!errorPropertyTree.isLeaf()))) {
                        if (_other.error == null) {
                            this.error = null;
                        } else {
                            this.error = new ArrayList<Error.Builder<Builder<_B>>>();
                            for (Error _item: _other.error) {
                                this.error.add(((_item == null)?null:_item.newCopyBuilder(this, errorPropertyTree, _propertyTreeUse)));
                            }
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
         * Returns the parent builder.
         * 
         * @return
         *     the parent builder, should only be used when finalizing the current builder.
         */
        public _B end() {
            // This is null for builders made by builder(), copyOf or the parentless
            // newCopyBuilder.
            return this._parentBuilder;
        }

        protected <_P extends SignalMessage >_P init(_P _product) {
            _product.messageInfo = ((this.messageInfo == null)?null:this.messageInfo.build());
            _product.pullRequest = ((this.pullRequest == null)?null:this.pullRequest.build());
            _product.receipt = ((this.receipt == null)?null:this.receipt.build());
            // If the builder never collected errors, the product field stays null and the
            // product's getter supplies an empty list on demand. Items are built in list order, so
            // the error sequence is preserved.
            if (this.error!= null) {
                final List<Error> error = new ArrayList<Error>(this.error.size());
                for (Error.Builder<Builder<_B>> _item: this.error) {
                    error.add(_item.build());
                }
                _product.error = error;
            }
            // If no any items were added, the field stays null, just as for errors.
            if (this.any!= null) {
                final List<Object> any = new ArrayList<Object>(this.any.size());
                for (Buildable _item: this.any) {
                    any.add(_item.build());
                }
                _product.any = any;
            }
            return _product;
        }

        /**
         * Sets the new value of "messageInfo" and returns this builder (can be used for chained attribute assignment)
         * 
         * @param messageInfo
         *     Allowed object is
         *     {@link MessageInfo }
         *     
         */
        public Builder<_B> withMessageInfo(MessageInfo messageInfo) {
            // The given instance is wrapped with _copy false, so the built message holds that same
            // instance rather than a copy of it.
            this.messageInfo = ((messageInfo == null)?null:new MessageInfo.Builder<Builder<_B>>(this, messageInfo, false));
            return this;
        }

        /**
         * Returns the nested builder for "messageInfo".
         * Sets the new nested builder and returns it
         * cast as <code>MessageInfo.Builder<? extends Builder<_B>></code>
         * 
         * @return
         *     Allowed object is
         *     {@link MessageInfo.Builder
         * <Builder<_B>>}
         *     
         */
        public MessageInfo.Builder<? extends Builder<_B>> withMessageInfo() {
            // This replaces any earlier messageInfo value or builder with a fresh empty builder.
            // Calling end() on that builder returns to this one.
            return (this.messageInfo = new MessageInfo.Builder<Builder<_B>>(this, null, false));
        }

        /**
         * Sets the new value of "pullRequest" and returns this builder (can be used for chained attribute assignment)
         * 
         * @param pullRequest
         *     Allowed object is
         *     {@link PullRequest }
         *     
         */
        public Builder<_B> withPullRequest(PullRequest pullRequest) {
            this.pullRequest = ((pullRequest == null)?null:new PullRequest.Builder<Builder<_B>>(this, pullRequest, false));
            return this;
        }

        /**
         * Returns the nested builder for "pullRequest".
         * Sets the new nested builder and returns it
         * cast as <code>PullRequest.Builder<? extends Builder<_B>></code>
         * 
         * @return
         *     Allowed object is
         *     {@link PullRequest.Builder
         * <Builder<_B>>}
         *     
         */
        public PullRequest.Builder<? extends Builder<_B>> withPullRequest() {
            // This replaces any earlier pullRequest value or builder with a fresh empty builder.
            return (this.pullRequest = new PullRequest.Builder<Builder<_B>>(this, null, false));
        }

        /**
         * Sets the new value of "receipt" and returns this builder (can be used for chained attribute assignment)
         * 
         * @param receipt
         *     Allowed object is
         *     {@link Receipt }
         *     
         */
        public Builder<_B> withReceipt(Receipt receipt) {
            this.receipt = ((receipt == null)?null:new Receipt.Builder<Builder<_B>>(this, receipt, false));
            return this;
        }

        /**
         * Returns the nested builder for "receipt".
         * Sets the new nested builder and returns it
         * cast as <code>Receipt.Builder<? extends Builder<_B>></code>
         * 
         * @return
         *     Allowed object is
         *     {@link Receipt.Builder
         * <Builder<_B>>}
         *     
         */
        public Receipt.Builder<? extends Builder<_B>> withReceipt() {
            // This replaces any earlier receipt value or builder with a fresh empty builder.
            return (this.receipt = new Receipt.Builder<Builder<_B>>(this, null, false));
        }

        /**
         * Adds the given items to the value of "error"
         * 
         * @param error
         *     Items to add to the value of the "error" property
         */
        public Builder<_B> addError(Iterable<? extends Error> error) {
            if (error!= null) {
                if (this.error == null) {
                    this.error = new ArrayList<Error.Builder<Builder<_B>>>();
                }
                for (Error _item: error) {
                    // Each item is wrapped with _copy false, so build hands back the same Error
                    // instances that were passed in.
                    this.error.add(new Error.Builder<Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "error" (any previous value will be replaced)
         * 
         * @param error
         *     New value of the "error" property.
         */
        public Builder<_B> withError(Iterable<? extends Error> error) {
            // Clearing keeps the list object. So withError(null) on a builder that already has
            // errors leaves an empty list, and the built message gets an empty, non-null error
            // list rather than null.
            if (this.error!= null) {
                this.error.clear();
            }
            return addError(error);
        }

        /**
         * Adds the given items to the value of "error"
         * 
         * @param error
         *     Items to add to the value of the "error" property
         */
        public Builder<_B> addError(Error... error) {
            addError(Arrays.asList(error));
            return this;
        }

        /**
         * Sets the new value of "error" (any previous value will be replaced)
         * 
         * @param error
         *     New value of the "error" property.
         */
        public Builder<_B> withError(Error... error) {
            withError(Arrays.asList(error));
            return this;
        }

        /**
         * Adds a new nested builder to the value of "error" and returns it.
         * 
         * @return
         *     the new nested builder for an "error" item
         */
        public Error.Builder<? extends Builder<_B>> addError() {
            // The new item builder is appended after any errors already present, so its position
            // in the built list follows call order.
            if (this.error == null) {
                this.error = new ArrayList<Error.Builder<Builder<_B>>>();
            }
            final Error.Builder<Builder<_B>> error_Builder = new Error.Builder<Builder<_B>>(this, null, false);
            this.error.add(error_Builder);
            return error_Builder;
        }

        /**
         * Adds the given items to the value of "any"
         * 
         * @param any
         *     Items to add to the value of the "any" property
         */
        public Builder<_B> addAny(Iterable<?> any) {
            if (any!= null) {
                if (this.any == null) {
                    this.any = new ArrayList<Buildable>();
                }
                for (Object _item: any) {
                    // Raw objects are wrapped as Buildable so init can call build on every entry
                    // alike.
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
        public Builder<_B> withAny(Iterable<?> any) {
            // Clearing keeps the list object. So withAny(null) after earlier items leaves an empty
            // list, and the built message gets an empty, non-null any list.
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
        public Builder<_B> addAny(Object... any) {
            addAny(Arrays.asList(any));
            return this;
        }

        /**
         * Sets the new value of "any" (any previous value will be replaced)
         * 
         * @param any
         *     New value of the "any" property.
         */
        public Builder<_B> withAny(Object... any) {
            withAny(Arrays.asList(any));
            return this;
        }

        @Override
        public SignalMessage build() {
            // A builder made with _copy false holds the source instance and returns it as is.
            // Values set later through its with and add methods are not applied, because init runs
            // only when nothing is stored.
            if (_storedValue == null) {
                return this.init(new SignalMessage());
            } else {
                return ((SignalMessage) _storedValue);
            }
        }

    }

    public static class Select
        extends Selector<Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        /**
         * This is the entry point for building a property tree. The root selector has no root,
         * parent or property name of its own.
         */
        public static Select _root() {
            return new Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private MessageInfo.Selector<TRoot, Selector<TRoot, TParent>> messageInfo = null;
        private PullRequest.Selector<TRoot, Selector<TRoot, TParent>> pullRequest = null;
        private Receipt.Selector<TRoot, Selector<TRoot, TParent>> receipt = null;
        private Error.Selector<TRoot, Selector<TRoot, TParent>> error = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> any = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Entries from the base selector go in first, so a same-named entry here replaces
            // them. Only properties reached through their accessor appear, and that is what puts
            // them in the tree.
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.messageInfo!= null) {
                products.put("messageInfo", this.messageInfo.init());
            }
            if (this.pullRequest!= null) {
                products.put("pullRequest", this.pullRequest.init());
            }
            if (this.receipt!= null) {
                products.put("receipt", this.receipt.init());
            }
            if (this.error!= null) {
                products.put("error", this.error.init());
            }
            if (this.any!= null) {
                products.put("any", this.any.init());
            }
            return products;
        }

        public MessageInfo.Selector<TRoot, Selector<TRoot, TParent>> messageInfo() {
            // The child selector is created once and reused, so repeated calls extend the same
            // branch instead of starting a new one.
            return ((this.messageInfo == null)?this.messageInfo = new MessageInfo.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "messageInfo"):this.messageInfo);
        }

        public PullRequest.Selector<TRoot, Selector<TRoot, TParent>> pullRequest() {
            return ((this.pullRequest == null)?this.pullRequest = new PullRequest.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "pullRequest"):this.pullRequest);
        }

        public Receipt.Selector<TRoot, Selector<TRoot, TParent>> receipt() {
            return ((this.receipt == null)?this.receipt = new Receipt.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "receipt"):this.receipt);
        }

        public Error.Selector<TRoot, Selector<TRoot, TParent>> error() {
            return ((this.error == null)?this.error = new Error.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "error"):this.error);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> any() {
            return ((this.any == null)?this.any = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "any"):this.any);
        }

    }

}
