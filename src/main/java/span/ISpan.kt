package span

/**
 * A span that HTMLLinkishMovementMethod handles: it is found under the touch and marked pressed
 * while the finger stays on it.
 */
interface ISpan {
    var isPressed: Boolean
}
