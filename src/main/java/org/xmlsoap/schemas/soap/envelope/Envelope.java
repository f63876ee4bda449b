/*
 * Maps a SOAP envelope element to Java for JAXB: an optional header, a required body, extra
 * elements bound laxly and extra attributes, plus a fluent builder and property selectors. An
 * Envelope.Builder either wraps an existing instance unchanged or holds nested Header and Body
 * builders, and build turns these into a new Envelope through init. The copy methods fill a
 * builder from an instance. They can be filtered by a PropertyTree built from an Envelope.Select
 * chain, so a partial copy keeps or drops the properties named there.
 */
package org.xmlsoap.schemas.soap.envelope;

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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Field access makes JAXB read and write the fields directly rather than the getters, and
 * propOrder fixes the marshalled order as header, body, then any extra elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", propOrder = {
    "header",
    "body",
    "any"
})
public class Envelope
{

    @XmlElement(name = "Header", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    protected Header header;
    @XmlElement(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/", required = true)
    protected Body body;
    // With lax set, JAXB unmarshals an unknown element into a bound object when its element name
    // is known to the context, and otherwise keeps it as a DOM element.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Holds attributes on the envelope element that no field maps, keyed by qualified name; the
    // map is created eagerly, so the getter never returns null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header value) {
        this.header = value;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body value) {
        this.body = value;
    }

    // Creates the list on first call and returns the live list, so callers add to it directly;
    // there is no setter for it.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    // Returns the live map, so changes made through it go straight into this object.
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

    // Header and body are not shared: each gets a fresh nested builder whose parent is the target
    // builder, and a null property stays null.
    public <_B >void copyTo(Envelope.Builder<_B> _other) {
        _other.header = this.header == null?null:this.header.newCopyBuilder(_other);
        _other.body = this.body == null?null:this.body.newCopyBuilder(_other);
    }

    public<_B >Envelope.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Envelope.Builder<_B>(_parentBuilder, this, true);
    }

    public Envelope.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    public static Envelope.Builder<Void> builder() {
        return new Envelope.Builder<Void>(null, null, false);
    }

    // The builder starts empty and not in wrap mode, then copyTo fills it, so build makes a new
    // Envelope instead of returning _other.
    public static <_B >Envelope.Builder<_B> copyOf(Envelope _other) {
        Envelope.Builder<_B> _newBuilder = new Envelope.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // A property is copied only if it passes the tree test. With INCLUDE it needs an entry in the
    // tree. With EXCLUDE it is copied when it has no entry or when its entry has children, and the
    // subtree is then handed down. A null tree copies nothing under INCLUDE and everything under
    // EXCLUDE.
    public <_B >void copyTo(Envelope.Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree headerPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("header"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(headerPropertyTree!= null):((headerPropertyTree == null)||(!headerPropertyTree.isLeaf()))) {
            _other.header = this.header == null?null:this.header.newCopyBuilder(_other, headerPropertyTree, _propertyTreeUse);
        }
        final PropertyTree bodyPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("body"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(bodyPropertyTree!= null):((bodyPropertyTree == null)||(!bodyPropertyTree.isLeaf()))) {
            _other.body = this.body == null?null:this.body.newCopyBuilder(_other, bodyPropertyTree, _propertyTreeUse);
        }
    }

    public<_B >Envelope.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Envelope.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Envelope.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static <_B >Envelope.Builder<_B> copyOf(Envelope _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Envelope.Builder<_B> _newBuilder = new Envelope.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Example: a tree whose only entry is a leaf for header gives a builder with the body copied
    // and the header left null.
    public static Envelope.Builder<Void> copyExcept(Envelope _other, PropertyTree _propertyTree) {
        return Envelope.copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // With the same header-only tree, this copies the header and leaves the body null.
    public static Envelope.Builder<Void> copyOnly(Envelope _other, PropertyTree _propertyTree) {
        return Envelope.copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    public static class Builder<_B >implements Buildable
    {

        /**
         * Returned by end so a nested builder can chain back to its owner; null for a top-level
         * builder.
         */
        protected final _B _parentBuilder;
        /**
         * Set only when a non-null instance is passed with _copy false; build then returns that
         * exact instance and ignores the nested builders.
         */
        protected final Envelope _storedValue;
        private Header.Builder<Envelope.Builder<_B>> header;
        private Body.Builder<Envelope.Builder<_B>> body;
        /**
         * Items are kept as Buildable so init can turn every entry into its final value with one
         * call each.
         */
        private List<Buildable> any;

        /**
         * The constructor has three modes. With _copy true, header and body go into new nested
         * builders parented to this one. With _copy false, the instance is wrapped. A null
         * instance starts the builder empty.
         */
        public Builder(_B _parentBuilder, Envelope _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.header = (_other.header == null?null:_other.header.newCopyBuilder(this));
                    this.body = (_other.body == null?null:_other.body.newCopyBuilder(this));
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * In copy mode each property must pass the same INCLUDE or EXCLUDE test as in copyTo, and
         * its subtree goes to the nested builder.
         */
        public Builder(_B _parentBuilder, Envelope _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree headerPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("header"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(headerPropertyTree!= null):((headerPropertyTree == null)||(!headerPropertyTree.isLeaf()))) {
                        this.header = (_other.header == null?null:_other.header.newCopyBuilder(this, headerPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree bodyPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("body"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(bodyPropertyTree!= null):((bodyPropertyTree == null)||(!bodyPropertyTree.isLeaf()))) {
                        this.body = (_other.body == null?null:_other.body.newCopyBuilder(this, bodyPropertyTree, _propertyTreeUse));
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the parent so a chain such as withHeader() followed by end() resumes on the
         * owning builder.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Builds each nested builder now, so the product gets its own Header and Body objects; the
         * generic type lets a subclass builder fill its own product.
         */
        protected <_P extends Envelope >_P init(_P _product) {
            _product.header = (this.header == null?null:this.header.build());
            _product.body = (this.body == null?null:this.body.build());
            // A list never touched leaves product.any null, while a list emptied by withAny(null)
            // after an add yields an empty list instead.
            if (this.any!= null) {
                final List<Object> any = new ArrayList<Object>(this.any.size());
                for (Buildable _item: this.any) {
                    any.add(((Object) _item.build()));
                }
                _product.any = any;
            }
            return _product;
        }

        /**
         * Sets the new value of "header" to the builder.
         * 
         * @param header
         *     "header" to set.
         */
        public Envelope.Builder<_B> withHeader(Header header) {
            // A non-null header is wrapped in a builder in wrap mode, so build puts this same
            // instance into the product.
            this.header = ((header == null)?null:new Header.Builder<Envelope.Builder<_B>>(this, header, false));
            return this;
        }

        public Header.Builder<? extends Envelope.Builder<_B>> withHeader() {
            // Replaces any header set before with a fresh empty builder and returns it for
            // filling; calling end on it returns to this builder.
            return this.header = new Header.Builder<Envelope.Builder<_B >>(this, null, false);
        }

        /**
         * Sets the new value of "body" to the builder.
         * 
         * @param body
         *     "body" to set.
         */
        public Envelope.Builder<_B> withBody(Body body) {
            // As with withHeader, the given body instance goes into the product as is rather than
            // being copied.
            this.body = ((body == null)?null:new Body.Builder<Envelope.Builder<_B>>(this, body, false));
            return this;
        }

        public Body.Builder<? extends Envelope.Builder<_B>> withBody() {
            return this.body = new Body.Builder<Envelope.Builder<_B >>(this, null, false);
        }

        /**
         * Adds the given items to the value of "any"
         * 
         * @param any
         *     Items to add to the value of the "any" property
         */
        public Envelope.Builder<_B> addAny(Iterable<?> any) {
            // A null argument is ignored; items are appended after any existing ones.
            if (any!= null) {
                if (this.any == null) {
                    this.any = new ArrayList<Buildable>();
                }
                for (Object _item: any) {
                    this.any.add(new Buildable.PrimitiveBuildable(_item));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "any" to the builder.
         * 
         * @param any
         *     "any" to set.
         */
        public Envelope.Builder<_B> withAny(Iterable<?> any) {
            // Clearing first makes the result hold just the given items; with null the list ends
            // up empty rather than null.
            if (this.any!= null) {
                this.any.clear();
            }
            return addAny(any);
        }

        public Envelope.Builder<_B> addAny(Object... any) {
            addAny(Arrays.asList(any));
            return this;
        }

        public Envelope.Builder<_B> withAny(Object... any) {
            withAny(Arrays.asList(any));
            return this;
        }

        @Override
        public Envelope build() {
            // Without a wrapped instance, each call creates a new Envelope from the current
            // builder state, so two calls give two distinct objects.
            if (_storedValue == null) {
                return this.init(new Envelope());
            } else {
                return ((Envelope) _storedValue);
            }
        }

    }

    // Entry point for property selection: _root() starts a chain, and calling header() or body()
    // on it records those properties for the tree given to copyOnly or copyExcept.
    public static class Select
        extends Envelope.Selector<Envelope.Select, Void>
    {


        /**
         * Package-private, so code outside the package starts a chain through _root.
         */
        Select() {
            super(null, null, null);
        }

        public static Envelope.Select _root() {
            return new Envelope.Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        /**
         * Child selectors are created on demand; null means the property was never selected.
         */
        private Header.Selector<TRoot, Envelope.Selector<TRoot, TParent>> header = null;
        private Body.Selector<TRoot, Envelope.Selector<TRoot, TParent>> body = null;
        private com.kscs.util.jaxb.Selector<TRoot, Envelope.Selector<TRoot, TParent>> any = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        /**
         * Adds to the base entries one entry for each child selector that was touched, under the
         * keys copyTo looks up, so a property never visited stays out of the tree.
         */
        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.header!= null) {
                products.put("header", this.header.init());
            }
            if (this.body!= null) {
                products.put("body", this.body.init());
            }
            if (this.any!= null) {
                products.put("any", this.any.init());
            }
            return products;
        }

        /**
         * Creates the child selector on the first call and returns the same one afterwards, so
         * repeated calls extend a single subtree.
         */
        public Header.Selector<TRoot, Envelope.Selector<TRoot, TParent>> header() {
            return ((this.header == null)?this.header = new Header.Selector<TRoot, Envelope.Selector<TRoot, TParent>>(this._root, this, "header"):this.header);
        }

        public Body.Selector<TRoot, Envelope.Selector<TRoot, TParent>> body() {
            return ((this.body == null)?this.body = new Body.Selector<TRoot, Envelope.Selector<TRoot, TParent>>(this._root, this, "body"):this.body);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Envelope.Selector<TRoot, TParent>> any() {
            return ((this.any == null)?this.any = new com.kscs.util.jaxb.Selector<TRoot, Envelope.Selector<TRoot, TParent>>(this._root, this, "any"):this.any);
        }

    }

}
