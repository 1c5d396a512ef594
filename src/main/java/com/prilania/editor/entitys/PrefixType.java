/*
 * Line prefix kind: a bullet, or the line's number.
 */
package com.prilania.editor.entitys;

public enum PrefixType {
    BULLET, NUMBER
}
