/*
 * Holds extras copied from a given set at construction, empty by default.
 */
package app.extras

/**
 * Standard extras implementation.
 */
class DefaultExtras : BaseExtras {
  constructor() : this(EmptyExtras)

  constructor(initialExtras: BaseExtras) {
    extras.putAll(initialExtras.extras)
  }
}
