/*
 * Ten font weight names, W0 to W9, whose ordinals match their digits.
 */
package jp.miratia.component.core.util

enum class HiraginoSansWeight {
    W0, W1, W2, W3, W4, W5, W6, W7, W8, W9
}
