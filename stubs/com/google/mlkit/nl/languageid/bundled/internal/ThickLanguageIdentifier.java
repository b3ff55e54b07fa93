// Stand-in for ML Kit's bundled language identification model, handing on to Optimaize's detector.
package com.google.mlkit.nl.languageid.bundled.internal;

import android.content.Context;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;

import java.io.IOException;
import java.util.ArrayList;

import errors.ModelException;

public final class ThickLanguageIdentifier {
    private LanguageDetector detector;

    public ThickLanguageIdentifier(Context context) {
    }

    public void b() throws ModelException {
        try {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn())
                    .build();
        } catch (IOException e) {
            throw new ModelException("Couldn't load language identification model", e);
        }
    }

    public void c() {
        detector = null;
    }

    public ArrayList<IdentifiedLanguage> a(String text, float threshold) {
        ArrayList<IdentifiedLanguage> languages = new ArrayList<>();
        for (DetectedLanguage language : detector.getProbabilities(text)) {
            if (language.getProbability() >= threshold) {
                // The model gives Hebrew its old code.
                String code = language.getLocale().getLanguage();
                languages.add(new IdentifiedLanguage(code.equals("he") ? "iw" : code, (float) language.getProbability()));
            }
        }
        if (languages.isEmpty()) {
            languages.add(new IdentifiedLanguage("unknown", 1.0f));
        }
        return languages;
    }
}
