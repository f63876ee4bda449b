/*
 * Holds a fault reason as a list of Reasontext entries, bound to XML by JAXB through its field,
 * with a fluent builder and property selector. The list is created lazily by getText and handed
 * out live; the builder instead keeps one Reasontext builder per entry and turns them into a new
 * list only when build runs. Copying walks the list, turning each non-null entry into a child
 * builder and keeping null entries as null. An optional PropertyTree can restrict whether the
 * list, and which parts of each entry, are copied.
 */
package org.w3.soap;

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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="faultreason", propOrder={"text"})
public class Faultreason {

    // Stays null until getText, a builder or JAXB fills it; the copy code keeps null distinct from
    // an empty list.
    @XmlElement(name="Text", required=true)
    protected List<Reasontext> text;

    /**
     * Gets the value of the text property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the text property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getText().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Reasontext }
     * 
     * 
     */
    public List<Reasontext> getText() {
        // The created list is stored in the field, so later additions through the returned
        // reference persist and a fresh instance never returns null here.
        if (text == null) {
            text = new ArrayList<Reasontext>();
        }
        return this.text;
    }

    public<_B >void copyTo(Faultreason.Builder<_B> _other) {
        // A null list is copied as null, not as an empty list, so the built copy's field also
        // stays null until getText is called.
        if (this.text == null) {
            _other.text = null;
        } else {
            // Each source entry gets its own child builder with _other as parent, in the same
            // order; null entries stay null elements.
            _other.text = new ArrayList<Reasontext.Builder<Faultreason.Builder<_B>>>();
            for (Reasontext _item: this.text) {
                _other.text.add(((_item == null)?null:_item.newCopyBuilder(_other)));
            }
        }
    }

    public<_B >Faultreason.Builder<_B> newCopyBuilder(_B parentBuilder) {
        return new Faultreason.Builder<_B>(parentBuilder, this, true);
    }

    public Faultreason.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    @SuppressWarnings("unchecked")
    public static Faultreason.Builder<Void> builder() {
        return new Faultreason.Builder<Void>(null, null, false);
    }

    public static<_B >Faultreason.Builder<_B> copyOf(Faultreason _other) {
        final Faultreason.Builder<_B> _newBuilder = new Faultreason.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public<_B >void copyTo(Faultreason.Builder<_B> _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final PropertyTree textPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("text"));
        // When text is included, the same subtree is passed to every entry, so a selection made
        // under text applies to each Reasontext alike; when it is not, _other.text is left
        // untouched.
        if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(textPropertyTree!= null):((textPropertyTree == null)||(!textPropertyTree.isLeaf())))) {
            if (this.text == null) {
                _other.text = null;
            } else {
                _other.text = new ArrayList<Reasontext.Builder<Faultreason.Builder<_B>>>();
                for (Reasontext _item: this.text) {
                    _other.text.add(((_item == null)?null:_item.newCopyBuilder(_other, textPropertyTree, _propertyTreeUse)));
                }
            }
        }
    }

    public<_B >Faultreason.Builder<_B> newCopyBuilder(_B parentBuilder, PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return new Faultreason.Builder<_B>(parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Faultreason.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >Faultreason.Builder<_B> copyOf(Faultreason _other, PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final Faultreason.Builder<_B> _newBuilder = new Faultreason.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    public static Faultreason.Builder<Void> copyExcept(Faultreason _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static Faultreason.Builder<Void> copyOnly(Faultreason _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Fluent builder tied to a parent of type _B, which end returns; standalone builders use Void
    // and a null parent.
    public static class Builder<_B >
        implements Buildable
    {

        protected final _B _parentBuilder;
        /**
         * Non-null only when an instance was wrapped without copying; build then returns that
         * instance and ignores every add and with call.
         */
        protected final Faultreason _storedValue;
        /**
         * One child builder per entry; null until copied, added to or set, which build turns into
         * a null list on the product.
         */
        private List<Reasontext.Builder<Faultreason.Builder<_B>>> text;

        /**
         * A null _other gives an empty builder, _copy true rebuilds the list as child builders,
         * and _copy false keeps the source itself as _storedValue.
         */
        public Builder(_B _parentBuilder, Faultreason _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    if (_other.text == null) {
                        this.text = null;
                    } else {
                        this.text = new ArrayList<Reasontext.Builder<Faultreason.Builder<_B>>>();
                        for (Reasontext _item: _other.text) {
                            this.text.add(((_item == null)?null:_item.newCopyBuilder(this)));
                        }
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(_B _parentBuilder, Faultreason _other, boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree textPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("text"));
                    // If text is filtered out, the builder list stays null and the built object
                    // has no text list of its own.
                    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(textPropertyTree!= null):((textPropertyTree == null)||(!textPropertyTree.isLeaf())))) {
                        if (_other.text == null) {
                            this.text = null;
                        } else {
                            this.text = new ArrayList<Reasontext.Builder<Faultreason.Builder<_B>>>();
                            for (Reasontext _item: _other.text) {
                                this.text.add(((_item == null)?null:_item.newCopyBuilder(this, textPropertyTree, _propertyTreeUse)));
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

        public _B end() {
            return this._parentBuilder;
        }

        protected <_P extends Faultreason >_P init(_P _product) {
            // With no builder list the product keeps its null field; otherwise a new list sized to
            // the builder's is filled by building each entry in order, so product and builder
            // share no list.
            if (this.text!= null) {
                final List<Reasontext> text = new ArrayList<Reasontext>(this.text.size());
                for (Reasontext.Builder<Faultreason.Builder<_B>> _item: this.text) {
                    text.add(_item.build());
                }
                _product.text = text;
            }
            return _product;
        }

        /**
         * Appends to the existing entries, creating the list if needed; each given entry is
         * wrapped with _copy false rather than copied, and a null iterable changes nothing.
         */
        public Faultreason.Builder<_B> addText(Iterable<? extends Reasontext> text) {
            if (text!= null) {
                if (this.text == null) {
                    this.text = new ArrayList<Reasontext.Builder<Faultreason.Builder<_B>>>();
                }
                for (Reasontext _item: text) {
                    this.text.add(new Reasontext.Builder<Faultreason.Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Clears then appends, so only the given entries remain; with a null argument the list
         * ends empty, or stays null if it never existed.
         */
        public Faultreason.Builder<_B> withText(Iterable<? extends Reasontext> text) {
            if (this.text!= null) {
                this.text.clear();
            }
            return addText(text);
        }

        /**
         * Varargs form, passed to the Iterable version through Arrays.asList.
         */
        public Faultreason.Builder<_B> addText(Reasontext... text) {
            addText(Arrays.asList(text));
            return this;
        }

        public Faultreason.Builder<_B> withText(Reasontext... text) {
            withText(Arrays.asList(text));
            return this;
        }

        /**
         * Appends a new empty entry builder whose parent is this builder and returns it, so one
         * entry can be filled inline.
         */
        public Reasontext.Builder<? extends Faultreason.Builder<_B>> addText() {
            if (this.text == null) {
                this.text = new ArrayList<Reasontext.Builder<Faultreason.Builder<_B>>>();
            }
            final Reasontext.Builder<Faultreason.Builder<_B>> text_Builder = new Reasontext.Builder<Faultreason.Builder<_B>>(this, null, false);
            this.text.add(text_Builder);
            return text_Builder;
        }

        @Override
        public Faultreason build() {
            if (_storedValue == null) {
                return this.init(new Faultreason());
            } else {
                return ((Faultreason) _storedValue);
            }
        }

    }

    // Entry point for selecting properties: _root starts a selector chain whose nodes produce the
    // PropertyTree used by copyOnly and copyExcept.
    public static class Select
        extends org.w3.soap.Faultreason.Selector<org.w3.soap.Faultreason.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static org.w3.soap.Faultreason.Select _root() {
            return new org.w3.soap.Faultreason.Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private org.w3.soap.Reasontext.Selector<TRoot, org.w3.soap.Faultreason.Selector<TRoot, TParent>> text = null;

        public Selector(TRoot root, TParent parent, String propertyName) {
            super(root, parent, propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.text!= null) {
                products.put("text", this.text.init());
            }
            return products;
        }

        public org.w3.soap.Reasontext.Selector<TRoot, org.w3.soap.Faultreason.Selector<TRoot, TParent>> text() {
            // Created on first call and reused after, so repeated calls refine the same node.
            return ((this.text == null)?this.text = new org.w3.soap.Reasontext.Selector<TRoot, org.w3.soap.Faultreason.Selector<TRoot, TParent>>(this._root, this, "text"):this.text);
        }

    }

}
