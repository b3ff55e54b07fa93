package app.languageid;

import java.util.Comparator;

/**
 * Gives no ordering preference, so a stable sort keeps the input order.
 */
public final class LanguageIdComparator implements Comparator{

  public static final LanguageIdComparator INSTANCE = new LanguageIdComparator();

  @Override
  public final int compare( Object left,  Object right) {
    // All registered delegate creators rank the same.
    return 0;
  }
}
