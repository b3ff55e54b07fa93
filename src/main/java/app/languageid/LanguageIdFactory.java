/*
 * Builds the language-identification components from a ScopedContainer. THICK_FACTORY (kind 0)
 * creates a ThickIdentifier from the container's Context and the first registered DelegateCreator.
 * Every other kind creates a LanguageIdComponent, asking the container for a ThickIdentifier and a
 * SharedComponent.
 */
package app.languageid;

import android.content.Context;

import com.google.android.gms.common.internal.I_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import common.SharedComponent;
import components.ComponentContainer;
import components.ComponentFactory;
import components.QualifiedType;
import components.ScopedContainer;
import delegates.DelegateCreator;

/**
 * Component factory for ThickIdentifier and LanguageIdComponent.
 */
public final class LanguageIdFactory implements ComponentFactory {
  public static final LanguageIdFactory THICK_FACTORY = new LanguageIdFactory(0);
  public static final LanguageIdFactory THIN_FACTORY = new LanguageIdFactory(1);
  public final int kind;

  public LanguageIdFactory(int kind) {
    this.kind=kind;
  }


  @Override
  public final Object create( ComponentContainer componentContainer) {
    switch (this.kind){
      case 0 :
        Set creators =
                ((ScopedContainer) componentContainer).getAll(QualifiedType.of(DelegateCreator.class));

        // A Set cannot be sorted or indexed, so the creators are copied into a list first.
        ArrayList creatorsList = new ArrayList(creators);
        // creatorsList.get(0) below needs at least one creator; the check gets the emptiness test
        // together with its message.
        I_2.k("No delegate creator registered.", !creatorsList.isEmpty());
        // LanguageIdComparator returns 0 for every pair and Collections.sort is stable, so the
        // list keeps the set's iteration order and get(0) takes its first element.
        Collections.sort(creatorsList, LanguageIdComparator.INSTANCE);

        return new ThickIdentifier(
                (Context) ((ScopedContainer) componentContainer).get(Context.class),
                (DelegateCreator) creatorsList.get(0));
    }
    final ScopedContainer c=(ScopedContainer) componentContainer;
    return new LanguageIdComponent((ThickIdentifier) c.get(ThickIdentifier.class),(SharedComponent) c.get(SharedComponent.class));
  }
}
