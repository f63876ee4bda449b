/*
 * Maps a SOAP fault to XML through JAXB field access: a required code and reason, optional node
 * and role URIs, and an optional detail. Nested parts (code, reason, detail) have their own
 * builders, while node and role are plain strings. Copying fills a Builder either wholesale or
 * filtered by a PropertyTree whose keys are the property names. Those names are the ones the
 * nested Selector writes when a caller picks properties. A Builder either returns an instance it
 * was given unchanged, or assembles a new Fault from its nested builders and strings each time
 * build() runs.
 */
package org.w3.soap;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = {
    "code",
    "reason",
    "node",
    "role",
    "detail"
})
public class Fault {

    // Code and reason are marked required for XML binding only. Nothing in this class rejects a
    // null value for them.
    @XmlElement(name = "Code", required = true)
    protected Faultcode code;
    @XmlElement(name = "Reason", required = true)
    protected Faultreason reason;
    // Declared as anyURI for the schema, but stored and copied as an ordinary string with no
    // format check here; role below works the same way.
    @XmlElement(name = "Node")
    @XmlSchemaType(name = "anyURI")
    protected String node;
    @XmlElement(name = "Role")
    @XmlSchemaType(name = "anyURI")
    protected String role;
    // Optional element. When absent it stays null, and every copy path keeps it null.
    @XmlElement(name = "Detail")
    protected Detail detail;

    public Faultcode getCode() {
        return code;
    }

    public void setCode(Faultcode value) {
        this.code = value;
    }

    public Faultreason getReason() {
        return reason;
    }

    public void setReason(Faultreason value) {
        this.reason = value;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String value) {
        this.node = value;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail value) {
        this.detail = value;
    }

    // Part fields get copy builders parented to the target, so their end() leads back to it. Node
    // and role are assigned directly, because a String cannot change after creation. A null part
    // in this fault clears the matching slot in the target.
    public <_B> void copyTo(Fault.Builder<_B> _other) {
        _other.code = ((this.code == null)?null:this.code.newCopyBuilder(_other));
        _other.reason = ((this.reason == null)?null:this.reason.newCopyBuilder(_other));
        _other.node = this.node;
        _other.role = this.role;
        _other.detail = ((this.detail == null)?null:this.detail.newCopyBuilder(_other));
    }

    public <_B> Fault.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Fault.Builder<_B>(_parentBuilder, this, true);
    }

    public Fault.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    public static Fault.Builder<Void> builder() {
        return new Fault.Builder<Void>(null, null, false);
    }

    // Begins from a builder with no stored value, so its build() creates a new Fault rather than
    // returning the source.
    public static <_B> Fault.Builder<_B> copyOf(Fault _other) {
        Fault.Builder<_B> _newBuilder = new Fault.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Each property is tested separately. For example, copyOnly with a tree naming "code" and
    // "role" copies those two, and hands code's subtree to its copy builder; reason, node and
    // detail keep whatever the builder held. copyExcept with "detail" as a non-leaf node still
    // copies detail, but passes that node down to filter inside it. A null tree copies all five
    // properties under EXCLUDE and none under INCLUDE.
    public <_B> void copyTo(Fault.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        PropertyTree codePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("code"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(codePropertyTree!= null):((codePropertyTree == null)||(!codePropertyTree.isLeaf()))) {
            _other.code = ((this.code == null)?null:this.code.newCopyBuilder(_other, codePropertyTree, _propertyTreeUse));
        }
        PropertyTree reasonPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("reason"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(reasonPropertyTree!= null):((reasonPropertyTree == null)||(!reasonPropertyTree.isLeaf()))) {
            _other.reason = ((this.reason == null)?null:this.reason.newCopyBuilder(_other, reasonPropertyTree, _propertyTreeUse));
        }
        PropertyTree nodePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("node"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(nodePropertyTree!= null):((nodePropertyTree == null)||(!nodePropertyTree.isLeaf()))) {
            // Node has no properties below it, so any subtree under "node" only decides whether
            // the string is copied at all. The same holds for role.
            _other.node = this.node;
        }
        PropertyTree rolePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("role"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(rolePropertyTree!= null):((rolePropertyTree == null)||(!rolePropertyTree.isLeaf()))) {
            _other.role = this.role;
        }
        PropertyTree detailPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("detail"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(detailPropertyTree!= null):((detailPropertyTree == null)||(!detailPropertyTree.isLeaf()))) {
            _other.detail = ((this.detail == null)?null:this.detail.newCopyBuilder(_other, detailPropertyTree, _propertyTreeUse));
        }
    }

    public <_B> Fault.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Fault.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Fault.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static <_B> Fault.Builder<_B> copyOf(Fault _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Fault.Builder<_B> _newBuilder = new Fault.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies every property except those the tree marks as leaves, recursing into non-leaf
    // entries.
    public static Fault.Builder<Void> copyExcept(Fault _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the properties the tree names, and within nested parts only what their subtrees
    // name.
    public static Fault.Builder<Void> copyOnly(Fault _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // The type parameter is the parent builder's type, returned by end(), so nested calls like
    // withCode()...end() compile as a chain. _storedValue and the nested slots are exclusive: once
    // a stored value is set, init and the slots are not used.
    public static class Builder<_B >implements Buildable
    {

        protected final _B _parentBuilder;
        protected final Fault _storedValue;
        private Faultcode.Builder<Fault.Builder<_B>> code;
        private Faultreason.Builder<Fault.Builder<_B>> reason;
        private String node;
        private String role;
        private Detail.Builder<Fault.Builder<_B>> detail;

        /**
         * With _copy true, every part is deep copied into new nested builders and _storedValue
         * stays null. With _copy false, the given fault itself is kept and build() returns it
         * unchanged.
         */
        public Builder(_B _parentBuilder, Fault _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.code = ((_other.code == null)?null:_other.code.newCopyBuilder(this));
                    this.reason = ((_other.reason == null)?null:_other.reason.newCopyBuilder(this));
                    this.node = _other.node;
                    this.role = _other.role;
                    this.detail = ((_other.detail == null)?null:_other.detail.newCopyBuilder(this));
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Applies the same include or exclude test as copyTo to each of the five properties. Any
         * property that fails the test keeps its default of null in this new builder.
         */
        public Builder(_B _parentBuilder, Fault _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    PropertyTree codePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("code"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(codePropertyTree!= null):((codePropertyTree == null)||(!codePropertyTree.isLeaf()))) {
                        this.code = ((_other.code == null)?null:_other.code.newCopyBuilder(this, codePropertyTree, _propertyTreeUse));
                    }
                    PropertyTree reasonPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("reason"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(reasonPropertyTree!= null):((reasonPropertyTree == null)||(!reasonPropertyTree.isLeaf()))) {
                        this.reason = ((_other.reason == null)?null:_other.reason.newCopyBuilder(this, reasonPropertyTree, _propertyTreeUse));
                    }
                    PropertyTree nodePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("node"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(nodePropertyTree!= null):((nodePropertyTree == null)||(!nodePropertyTree.isLeaf()))) {
                        this.node = _other.node;
                    }
                    PropertyTree rolePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("role"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(rolePropertyTree!= null):((rolePropertyTree == null)||(!rolePropertyTree.isLeaf()))) {
                        this.role = _other.role;
                    }
                    PropertyTree detailPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("detail"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(detailPropertyTree!= null):((detailPropertyTree == null)||(!detailPropertyTree.isLeaf()))) {
                        this.detail = ((_other.detail == null)?null:_other.detail.newCopyBuilder(this, detailPropertyTree, _propertyTreeUse));
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Null for a top-level builder made by builder() or copyOf, since those pass no parent.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Generic over Fault subtypes so that a subclass builder can fill its own product. Each
         * nested builder is built again here, giving fresh part objects per call.
         */
        protected <_P extends Fault >_P init(_P _product) {
            _product.code = ((this.code == null)?null:this.code.build());
            _product.reason = ((this.reason == null)?null:this.reason.build());
            _product.node = this.node;
            _product.role = this.role;
            _product.detail = ((this.detail == null)?null:this.detail.build());
            return _product;
        }

        /**
         * Null clears the code. Otherwise the given code is wrapped in a builder made with copy
         * set to false.
         */
        public Fault.Builder<_B> withCode(Faultcode code) {
            this.code = ((code == null)?null:new Faultcode.Builder<Fault.Builder<_B>>(this, code, false));
            return this;
        }

        /**
         * Discards any earlier code builder and returns a blank one. Values set on it appear in
         * the fault only after build() on this builder.
         */
        public Faultcode.Builder<? extends Fault.Builder<_B>> withCode() {
            return this.code = new Faultcode.Builder<Fault.Builder<_B>>(this, null, false);
        }

        public Fault.Builder<_B> withReason(Faultreason reason) {
            this.reason = ((reason == null)?null:new Faultreason.Builder<Fault.Builder<_B>>(this, reason, false));
            return this;
        }

        public Faultreason.Builder<? extends Fault.Builder<_B>> withReason() {
            return this.reason = new Faultreason.Builder<Fault.Builder<_B>>(this, null, false);
        }

        /**
         * Stores the string as given; null is accepted and simply leaves node unset in the built
         * fault.
         */
        public Fault.Builder<_B> withNode(String node) {
            this.node = node;
            return this;
        }

        public Fault.Builder<_B> withRole(String role) {
            this.role = role;
            return this;
        }

        /**
         * Follows the same rule as withCode: null clears detail, and a value is wrapped without
         * copying.
         */
        public Fault.Builder<_B> withDetail(Detail detail) {
            this.detail = ((detail == null)?null:new Detail.Builder<Fault.Builder<_B>>(this, detail, false));
            return this;
        }

        public Detail.Builder<? extends Fault.Builder<_B>> withDetail() {
            return this.detail = new Detail.Builder<Fault.Builder<_B>>(this, null, false);
        }

        @Override
        public Fault build() {
            // A builder created around an existing fault skips init, so with* calls made on it
            // have no effect on what this returns.
            if (_storedValue == null) {
                return this.init(new Fault());
            } else {
                return ((Fault) _storedValue);
            }
        }

    }

    // Package-private constructor with null root, parent and name. Outside code starts a selection
    // through _root() instead.
    public static class Select
        extends Selector<Fault.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static Fault.Select _root() {
            return new Fault.Select();
        }

    }

    // Code, reason and detail get their own selector types so that selection can go deeper. Node
    // and role use the library's base Selector, since strings have nothing to select beneath them.
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private Faultcode.Selector<TRoot, Fault.Selector<TRoot, TParent>> code = null;
        private Faultreason.Selector<TRoot, Fault.Selector<TRoot, TParent>> reason = null;
        private com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> node = null;
        private com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> role = null;
        private Detail.Selector<TRoot, Fault.Selector<TRoot, TParent>> detail = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Only child selectors that were actually requested appear in the map, keyed by the
            // exact names the copy methods look up.
            Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.code!= null) {
                products.put("code", this.code.init());
            }
            if (this.reason!= null) {
                products.put("reason", this.reason.init());
            }
            if (this.node!= null) {
                products.put("node", this.node.init());
            }
            if (this.role!= null) {
                products.put("role", this.role.init());
            }
            if (this.detail!= null) {
                products.put("detail", this.detail.init());
            }
            return products;
        }

        /**
         * Lazily creates and caches the child selector, so calling code() twice extends the same
         * selection rather than replacing it.
         */
        public Faultcode.Selector<TRoot, Fault.Selector<TRoot, TParent>> code() {
            return ((this.code == null)?this.code = new Faultcode.Selector<TRoot, Fault.Selector<TRoot, TParent>>(this._root, this, "code"):this.code);
        }

        public Faultreason.Selector<TRoot, Fault.Selector<TRoot, TParent>> reason() {
            return ((this.reason == null)?this.reason = new Faultreason.Selector<TRoot, Fault.Selector<TRoot, TParent>>(this._root, this, "reason"):this.reason);
        }

        /**
         * Uses the same lazy caching as the other accessors. The name "node" must match the key
         * that copyTo and the filtered constructor read.
         */
        public com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> node() {
            return ((this.node == null)?this.node = new com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>>(this._root, this, "node"):this.node);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>> role() {
            return ((this.role == null)?this.role = new com.kscs.util.jaxb.Selector<TRoot, Fault.Selector<TRoot, TParent>>(this._root, this, "role"):this.role);
        }

        public Detail.Selector<TRoot, Fault.Selector<TRoot, TParent>> detail() {
            return ((this.detail == null)?this.detail = new Detail.Selector<TRoot, Fault.Selector<TRoot, TParent>>(this._root, this, "detail"):this.detail);
        }

    }

}
