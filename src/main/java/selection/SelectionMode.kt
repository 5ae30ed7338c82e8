package selection

/**
 * Whether a selection list takes one item (a tap picks it) or several (check boxes, then apply).
 */
enum class SelectionMode {
    SINGLE,
    MULTIPLE,
}
