/*
 * Lists the test patterns A, B and C, plus an UNKNOWN constant.
 */
package jp.miratia.dto.abtest

enum class TestPattern {
    A,
    B,
    C,
    UNKNOWN;
}
