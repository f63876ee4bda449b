/*
 * Holds one required qname attribute, a qualified name bound by JAXB through the field, and wraps
 * it in a fluent builder and property selector of the same shape as the element classes. Builders
 * either copy the QName reference or wrap an existing instance, which build then returns
 * unchanged. An optional PropertyTree decides whether qname is copied at all, since it is the only
 * property.
 */
package org.w3.soap;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Field access binds the protected field directly; the type carries no child elements, only the
 * attribute.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="NotUnderstoodType")
public class NotUnderstoodType {

    /**
     * Bound as an XML attribute, not an element; declared required, yet the setter and builder
     * both accept null.
     */
    @XmlAttribute(name="qname", required=true)
    protected QName qname;

    /**
     * Recupera il valore della proprieta qname.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getQname() {
        return qname;
    }

    /**
     * Imposta il valore della proprieta qname.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setQname(QName value) {
        this.qname = value;
    }

    /**
     * Only the QName reference is copied; no nested builder is needed because the type has no
     * child objects.
     */
    public<_B >void copyTo(NotUnderstoodType.Builder<_B> _other) {
        _other.qname = this.qname;
    }

    public<_B >NotUnderstoodType.Builder<_B> newCopyBuilder(_B parentBuilder) {
        return new NotUnderstoodType.Builder<_B>(parentBuilder, this, true);
    }

    public NotUnderstoodType.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    @SuppressWarnings("unchecked")
    public static NotUnderstoodType.Builder<Void> builder() {
        // With no source object, build creates a new instance holding whatever withQname set, or
        // null.
        return new NotUnderstoodType.Builder<Void>(null, null, false);
    }

    public static<_B >NotUnderstoodType.Builder<_B> copyOf(NotUnderstoodType _other) {
        // Filled through copyTo, so the result is a copy, not a wrapper; a null _other fails with
        // a NullPointerException there.
        final NotUnderstoodType.Builder<_B> _newBuilder = new NotUnderstoodType.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public<_B >void copyTo(NotUnderstoodType.Builder<_B> _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final PropertyTree qnamePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("qname"));
        // Example: copyOnly with a tree naming "qname" copies it; copyOnly with a tree lacking it,
        // or copyExcept with "qname" as a leaf, copies nothing, so the built object has a null
        // qname. A null tree copies under EXCLUDE and not under INCLUDE.
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(qnamePropertyTree!= null):((qnamePropertyTree == null)||(!qnamePropertyTree.isLeaf())))) {
            _other.qname = this.qname;
        }
    }

    public<_B >NotUnderstoodType.Builder<_B> newCopyBuilder(_B parentBuilder, PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return new NotUnderstoodType.Builder<_B>(parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public NotUnderstoodType.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >NotUnderstoodType.Builder<_B> copyOf(NotUnderstoodType _other, PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final NotUnderstoodType.Builder<_B> _newBuilder = new NotUnderstoodType.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    public static NotUnderstoodType.Builder<Void> copyExcept(NotUnderstoodType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static NotUnderstoodType.Builder<Void> copyOnly(NotUnderstoodType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    /**
     * Fluent builder tied to a parent of type _B, which end returns; standalone builders use Void
     * and a null parent.
     */
    public static class Builder<_B >
        implements Buildable
    {

        protected final _B _parentBuilder;
        /**
         * Non-null only when an instance was wrapped without copying; build then returns it and
         * ignores withQname.
         */
        protected final NotUnderstoodType _storedValue;
        private QName qname;

        /**
         * A null _other gives an empty builder, _copy true copies the QName reference, and _copy
         * false keeps the source itself.
         */
        public Builder(_B _parentBuilder, NotUnderstoodType _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.qname = _other.qname;
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(_B _parentBuilder, NotUnderstoodType _other, boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree qnamePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("qname"));
                    // When qname is filtered out, the builder field stays null.
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(qnamePropertyTree!= null):((qnamePropertyTree == null)||(!qnamePropertyTree.isLeaf())))) {
                        this.qname = _other.qname;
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

        protected <_P extends NotUnderstoodType >_P init(_P _product) {
            _product.qname = this.qname;
            return _product;
        }

        public NotUnderstoodType.Builder<_B> withQname(QName qname) {
            this.qname = qname;
            return this;
        }

        @Override
        public NotUnderstoodType build() {
            // A new instance is created only when nothing was wrapped; otherwise the wrapped
            // object comes back as is.
            if (_storedValue == null) {
                return this.init(new NotUnderstoodType());
            } else {
                return ((NotUnderstoodType) _storedValue);
            }
        }

    }

    /**
     * Entry point for selecting properties: _root starts the selector chain that yields a
     * PropertyTree for copyOnly and copyExcept.
     */
    public static class Select
        extends org.w3.soap.NotUnderstoodType.Selector<org.w3.soap.NotUnderstoodType.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static org.w3.soap.NotUnderstoodType.Select _root() {
            return new org.w3.soap.NotUnderstoodType.Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private com.kscs.util.jaxb.Selector<TRoot, org.w3.soap.NotUnderstoodType.Selector<TRoot, TParent>> qname = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.qname!= null) {
                products.put("qname", this.qname.init());
            }
            return products;
        }

        public com.kscs.util.jaxb.Selector<TRoot, org.w3.soap.NotUnderstoodType.Selector<TRoot, TParent>> qname() {
            // Created on first call and reused afterwards, so repeated calls return the same node.
            return ((this.qname == null)?this.qname = new com.kscs.util.jaxb.Selector<TRoot, org.w3.soap.NotUnderstoodType.Selector<TRoot, TParent>>(this._root, this, "qname"):this.qname);
        }

    }

}
