package com.calmelor.bibleCalendar;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int tekst=0x7f050001;
        public static final int tlo=0x7f050000;
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int BibliaLayout=0x7f080000;
        public static final int adView=0x7f080005;
        public static final int glownePoleTekstowe=0x7f080004;
        public static final int menu_data=0x7f080006;
        public static final int menu_informacje=0x7f080007;
        public static final int menu_zakoncz=0x7f080008;
        public static final int poleMenu=0x7f080002;
        public static final int poleTytul=0x7f080001;
        public static final int suwak=0x7f080003;
    }
    public static final class layout {
        public static final int biblia_activity=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class raw {
        public static final int baza1=0x7f040000;
        public static final int baza2=0x7f040001;
        public static final int baza3=0x7f040002;
        public static final int baza4=0x7f040003;
        public static final int baza5=0x7f040004;
        public static final int baza6=0x7f040005;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int data=0x7f060005;
        public static final int info=0x7f060007;
        public static final int menu_data=0x7f060001;
        public static final int menu_informacje=0x7f060002;
        public static final int menu_zakoncz=0x7f060003;
        public static final int title_activity_main=0x7f060004;
        public static final int tytul=0x7f060006;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
    }
}
