/*
 * Stand-in for the HTML tag library, which can't be had here: written from its callers in
 * com.hp.mx.html.table, it renders the elements that the tables build.
 */
package com.hp.util.html;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTML element: a name, attributes in the order they were first set, and contents.
 */
public class Tag {

    private String name;

    /** Attribute values by name; a null value is a bare attribute such as <code>nowrap</code>. */
    private Map attributes = new LinkedHashMap();

    private TagContents contents = new TagContents();

    /**
     * Creates an empty element.
     *
     * @param name String with the element name, e.g. "td"
     */
    public Tag(String name) {
        this.name = name;
    }

    /**
     * Returns the element for the name holding the content.
     *
     * @param name String with the element name
     * @param content a String, Tag or TagContents; can be null
     * @return Tag the element, of the taglib class for the name where there is one
     */
    public static Tag getTag(String name, Object content) {
        return getTag(name, null, content);
    }

    /**
     * Returns the element for the name with the attributes, holding the content.
     *
     * @param name String with the element name
     * @param attributes Map of attribute names to values, can be null; null values are left out
     * @param content a String, Tag or TagContents; can be null
     * @return Tag the element, of the taglib class for the name where there is one
     */
    public static Tag getTag(String name, Map attributes, Object content) {
        Tag tag = TagFactory.getTagFor(name);
        if (attributes != null) {
            Iterator it = attributes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (entry.getValue() != null) {
                    tag.addAttribute((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }
        tag.setContent(content);
        return tag;
    }

    /**
     * Sets an attribute, replacing any earlier value under the same name.
     */
    public void addAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * Sets a bare attribute, written without a value.
     */
    public void addAttribute(String name) {
        attributes.put(name, null);
    }

    /**
     * Sets the class attribute.
     */
    public void setClass(String cssClass) {
        addAttribute("class", cssClass);
    }

    /**
     * Adds a class to the class list. A null class, or one already in the list, is ignored.
     */
    public void appendClass(String cssClass) {
        if (cssClass == null) {
            return;
        }
        String current = (String) attributes.get("class");
        if (current == null) {
            setClass(cssClass);
        } else if (!(" " + current + " ").contains(" " + cssClass + " ")) {
            setClass(current + " " + cssClass);
        }
    }

    /**
     * Adds content at the end: a String, Tag or TagContents.
     */
    public void appendContent(Object content) {
        contents.append(content);
    }

    /**
     * Replaces the contents. A TagContents handed in becomes the contents itself.
     */
    public void setContent(Object content) {
        if (content instanceof TagContents) {
            contents = (TagContents) content;
        } else {
            contents = new TagContents();
            contents.append(content);
        }
    }

    /**
     * @return TagContents the contents of this element, never null
     */
    public TagContents getContents() {
        return contents;
    }

    /**
     * Returns the element as HTML. Strings in the contents are written as given.
     */
    public String toString() {
        StringBuffer html = new StringBuffer("<").append(name);
        Iterator it = attributes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            html.append(' ').append(entry.getKey());
            if (entry.getValue() != null) {
                html.append("=\"").append(entry.getValue()).append('"');
            }
        }
        return html.append('>').append(contents).append("</").append(name).append('>').toString();
    }
}
