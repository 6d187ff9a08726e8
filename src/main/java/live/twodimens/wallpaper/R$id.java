/*
 * Keeps int constants in a holder that cannot be instantiated: 117 fields named id_ plus eight
 * hexadecimal digits, and bannerViewId. Every id_ name is the lowercase hexadecimal spelling of
 * its own value, so changing a value without its name, or the reverse, breaks that match. All
 * values lie from 2131230808 to 2131231544, which is 0x7f080058 to 0x7f080338, so they share the
 * high part 0x7f08. The fields are not in numeric order, so look them up by name rather than
 * position. As static final ints with constant initialisers they are inlined into any class that
 * reads them.
 */
package live.twodimens.wallpaper;

public final class R$id {
        /**
         * Worked example of the naming rule: 0x7f080000 is 2131230720, and 0x127 is 295, so
         * 2131230720 + 295 = 2131231015.
         */
        public static final int id_7f080127 = 2131231015;
        /**
         * Next in the other run: 0x23c is 572, giving 2131230720 + 572 = 2131231292.
         */
        public static final int id_7f08023c = 2131231292;
        public static final int id_7f080139 = 2131231033;
        public static final int id_7f08023d = 2131231293;
        public static final int id_7f08013a = 2131231034;
        public static final int id_7f08023e = 2131231294;
        public static final int id_7f08013b = 2131231035;
        public static final int id_7f08023f = 2131231295;
        public static final int id_7f08013c = 2131231036;
        public static final int id_7f080240 = 2131231296;
        public static final int id_7f08013d = 2131231037;
        public static final int id_7f080242 = 2131231298;
        public static final int id_7f08013e = 2131231038;
        public static final int id_7f080243 = 2131231299;
        public static final int id_7f08013f = 2131231039;
        public static final int id_7f080244 = 2131231300;
        public static final int id_7f080140 = 2131231040;
        public static final int id_7f080245 = 2131231301;
        public static final int id_7f080141 = 2131231041;
        public static final int id_7f080246 = 2131231302;
        public static final int id_7f080142 = 2131231042;
        public static final int id_7f080247 = 2131231303;
        public static final int id_7f080144 = 2131231044;
        public static final int id_7f080248 = 2131231304;
        public static final int id_7f080147 = 2131231047;
        public static final int id_7f080249 = 2131231305;
        public static final int id_7f080149 = 2131231049;
        public static final int id_7f08024a = 2131231306;
        public static final int id_7f08014a = 2131231050;
        /**
         * Suffixes skip values, such as 0x24a followed by 0x250, so some numbers in the range have
         * no field here.
         */
        public static final int id_7f080250 = 2131231312;
        public static final int id_7f08014b = 2131231051;
        public static final int id_7f080252 = 2131231314;
        public static final int id_7f080155 = 2131231061;
        public static final int id_7f080253 = 2131231315;
        public static final int id_7f080156 = 2131231062;
        public static final int id_7f080254 = 2131231316;
        public static final int id_7f080159 = 2131231065;
        public static final int id_7f080262 = 2131231330;
        public static final int id_7f08016d = 2131231085;
        public static final int id_7f080263 = 2131231331;
        public static final int id_7f08016e = 2131231086;
        public static final int id_7f080279 = 2131231353;
        public static final int id_7f08017a = 2131231098;
        public static final int id_7f08027a = 2131231354;
        public static final int id_7f0801c9 = 2131231177;
        public static final int id_7f08027b = 2131231355;
        public static final int id_7f0801e6 = 2131231206;
        public static final int id_7f08027c = 2131231356;
        public static final int id_7f0801e7 = 2131231207;
        /**
         * 0x2a4 is 676, so 2131230720 + 676 = 2131231396.
         */
        public static final int id_7f0802a4 = 2131231396;
        public static final int id_7f0801e8 = 2131231208;
        public static final int id_7f0802c5 = 2131231429;

        /**
         * The one field whose name does not carry its value: 2131230808 is 0x7f080058, the
         * smallest value in the class, below id_7f08008e at 2131230862.
         */
        public static final int bannerViewId = 2131230808;

        public static final int id_7f0801e9 = 2131231209;
        public static final int id_7f0802da = 2131231450;
        /**
         * Lowest id_ value: 0x08e is 142, giving 2131230862; the leading zero is kept so every
         * suffix has eight hexadecimal digits.
         */
        public static final int id_7f08008e = 2131230862;
        public static final int id_7f0801ec = 2131231212;
        public static final int id_7f080304 = 2131231492;
        public static final int id_7f08008f = 2131230863;
        public static final int id_7f0801ed = 2131231213;
        public static final int id_7f080305 = 2131231493;
        public static final int id_7f080090 = 2131230864;
        public static final int id_7f0801ee = 2131231214;
        public static final int id_7f080306 = 2131231494;
        public static final int id_7f080091 = 2131230865;
        public static final int id_7f0801f0 = 2131231216;
        public static final int id_7f080307 = 2131231495;
        public static final int id_7f080092 = 2131230866;
        public static final int id_7f0801f1 = 2131231217;
        /**
         * 0x30c is 780, so 2131230720 + 780 = 2131231500.
         */
        public static final int id_7f08030c = 2131231500;
        public static final int id_7f080093 = 2131230867;
        public static final int id_7f0801f2 = 2131231218;
        public static final int id_7f080311 = 2131231505;
        public static final int id_7f080094 = 2131230868;
        public static final int id_7f0801f3 = 2131231219;
        public static final int id_7f080312 = 2131231506;
        public static final int id_7f080095 = 2131230869;
        public static final int id_7f0801f4 = 2131231220;
        public static final int id_7f08031f = 2131231519;
        public static final int id_7f080096 = 2131230870;
        public static final int id_7f0801f5 = 2131231221;
        public static final int id_7f080323 = 2131231523;
        public static final int id_7f080097 = 2131230871;
        public static final int id_7f0801f6 = 2131231222;
        public static final int id_7f080324 = 2131231524;
        public static final int id_7f080098 = 2131230872;
        public static final int id_7f0801f7 = 2131231223;
        public static final int id_7f08032e = 2131231534;
        public static final int id_7f080099 = 2131230873;
        public static final int id_7f0801f8 = 2131231224;
        public static final int id_7f080337 = 2131231543;
        public static final int id_7f0800ad = 2131230893;
        public static final int id_7f0801fb = 2131231227;
        /**
         * Largest value in the class: 0x338 is 824, so 2131230720 + 824 = 2131231544.
         */
        public static final int id_7f080338 = 2131231544;
        public static final int id_7f0800e3 = 2131230947;
        public static final int id_7f0801fe = 2131231230;
        public static final int id_7f0800e4 = 2131230948;
        public static final int id_7f0801ff = 2131231231;
        public static final int id_7f0800f5 = 2131230965;
        public static final int id_7f080200 = 2131231232;
        public static final int id_7f0800f6 = 2131230966;
        public static final int id_7f080201 = 2131231233;
        public static final int id_7f0800f7 = 2131230967;
        public static final int id_7f080202 = 2131231234;
        public static final int id_7f0800f8 = 2131230968;
        public static final int id_7f080203 = 2131231235;
        public static final int id_7f0800f9 = 2131230969;
        public static final int id_7f080224 = 2131231268;
        public static final int id_7f0800fa = 2131230970;
        public static final int id_7f080225 = 2131231269;
        public static final int id_7f0800fb = 2131230971;
        public static final int id_7f08022e = 2131231278;
        public static final int id_7f0800fc = 2131230972;
        public static final int id_7f080239 = 2131231289;
        public static final int id_7f08010a = 2131230986;
        public static final int id_7f08023a = 2131231290;
        public static final int id_7f08010e = 2131230990;
        /**
         * Last field declared, not the largest: 0x23b is 571, giving 2131231291.
         */
        public static final int id_7f08023b = 2131231291;

        /**
         * Private so the constants are only read statically and no instance is ever created.
         */
        private R$id() {}
    }
