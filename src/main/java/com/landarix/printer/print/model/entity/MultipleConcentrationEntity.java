/*
 * Nested plain-field model for a list of concentration options tied to a materialNumber and sn.
 * Each entry carries a default flag, a sort value, a parameter block holding a command string and
 * integer heating settings, and a word block of labels with one field per locale.
 */
package com.landarix.printer.print.model.entity;

import java.util.List;

public class MultipleConcentrationEntity {

    public String materialNumber;
    public String sn;
    public List<Concentrations> concentrations;

    public static class Concentrations {
        public String id;
        /**
         * Nothing here enforces a single default entry or unique sort values, so readers of the
         * list must cope with none, several or duplicates.
         */
        public boolean defaultConcentration;
        public int sort;
        public ConcentrationParameter concentrationParameter;
        public ConcentrationWord concentrationWord;

        /**
         * Integer fields default to 0 and strings to null until assigned.
         */
        public static class ConcentrationParameter {
            public String id;
            public String parameterGroupId;
            public String command;
            public int defaultCompensationTime;
            public int heatingFrequency;
            public int maxPointsPerLoad;
            public int minHeatingPoints;
            public int minGroupCount;
            public int maxGroupCount;
            public int concentrationCoefficient;
        }

        /**
         * Each field is a label for the locale its name spells, and any of them stays null until
         * assigned.
         */
        public static class ConcentrationWord {
            public String concentrationCode;
            public String zhCn;
            public String ruRu;
            public String zhHk;
            public String enUs;
            public String esEs;
            public String frFr;
            public String jaJp;
            public String koKr;
            public String trTr;
            public String itIt;
            public String plPl;
            public String ptPt;
            public String deDe;
            public String csCz;
            public String thTh;
            public String idId;
        }
    }

}
