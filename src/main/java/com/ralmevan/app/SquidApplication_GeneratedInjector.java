/*
 * Hilt_SquidApplication casts its generated component to this type and calls it once from
 * onCreate.
 */
package com.ralmevan.app;

/**
 * Implemented by the Hilt component; calling it fills SquidApplication's injected fields.
 */
public interface SquidApplication_GeneratedInjector {
  void injectSquidApplication(SquidApplication squidApplication);
}
