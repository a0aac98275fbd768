// Stands in for com.redmadrobot.inputmask.helper.AffinityCalculationStrategy of the redmadrobot input-mask library.
package com.redmadrobot.inputmask.helper

/**
 * How a listener with several formats picks one: WHOLE_STRING takes the format that keeps the most
 * of the typed text.
 */
enum class AffinityCalculationStrategy {
    WHOLE_STRING
}
