/*
 * Two onboarding kinds, one for portrait overlays and one for portrait backgrounds.
 */
package com.elvalia.portraitlib.util.onboarding;

public enum OnBoardType {
  PORTRAIT_OVERLAY,
  PORTRAIT_BACKGROUND
}
