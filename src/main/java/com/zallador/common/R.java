package com.zallador.common;

public final class R {

/**
 * Each constant is a resource ID the build tool assigns, so code must refer to it by name and
 * never copy the number, which can differ from one build to the next.
 */
/**
 * Animations sit at type 0x04 here (0x01 in the source table): Debian's aapt v1 keeps type 0x01
 * for attr, so the entries keep their numbers under the type that attr had.
 */
public static final class anim {
    public static final int ainm_bottom_in = 2130968588;
    public static final int ainm_bottom_out = 2130968589;
    public static final int loading_ainm = 2130968642;

    private anim() {
    }
}

/**
 * Holds IDs of array resources, used by name in code and never as literal numbers.
 */
public static final class array {
    public static final int TDDisPresetProperties = 2130903040;

    private array() {
    }
}

/**
 * Each value is an attribute ID, and R$styleable repeats these same numbers inside its index
 * arrays, so both must stay matched.
 */
public static final class attr {
    public static final int border_color = 2130968704;
    public static final int border_width = 2130968705;
    public static final int corner_bottom_left_radius = 2130968912;
    public static final int corner_bottom_right_radius = 2130968913;
    public static final int corner_radius = 2130968914;
    public static final int corner_top_left_radius = 2130968915;
    public static final int corner_top_right_radius = 2130968916;
    public static final int gradient_bold = 2130969117;
    public static final int gradient_end_color = 2130969118;
    public static final int gradient_start_color = 2130969119;
    public static final int gradient_text = 2130969120;
    public static final int inner_border_color = 2130969170;
    public static final int inner_border_width = 2130969171;
    public static final int is_circle = 2130969177;
    public static final int is_cover_src = 2130969178;
    public static final int mask_color = 2130969449;

    private attr() {
    }
}

/**
 * Names like color_80000000 hold a hex color in the name, read as AARRGGBB when eight digits are
 * given or RRGGBB when six. The int value is only the ID of that color resource and never the
 * color itself.
 */
public static final class color {
    /**
     * Code that needs the ARGB value must resolve this ID through the resources, for example with
     * ContextCompat.getColor. Passing the ID straight to a paint or setColor call would draw an
     * unrelated color.
     */
    public static final int black = 2131099681;
    public static final int color_0F84B76E = 2131099700;
    public static final int color_14B2BAC2 = 2131099701;
    public static final int color_212121 = 2131099703;
    public static final int color_26FFFFFF = 2131099704;
    public static final int color_2B431B = 2131099705;
    public static final int color_2D2D2D = 2131099706;
    public static final int color_3F3F3F = 2131099707;
    public static final int color_401F1F1F = 2131099708;
    public static final int color_40FFFFFF = 2131099709;
    public static final int color_414141 = 2131099710;
    public static final int color_53575E = 2131099713;
    public static final int color_59000000 = 2131099715;
    public static final int color_5D3417 = 2131099716;
    public static final int color_66FFFFFF = 2131099718;
    public static final int color_69FFFFFF = 2131099719;
    public static final int color_80000000 = 2131099721;
    public static final int color_8084B76E = 2131099722;
    public static final int color_80FFABAB = 2131099723;
    public static final int color_80FFFFFF = 2131099724;
    public static final int color_84B76E = 2131099725;
    public static final int color_8BBF74 = 2131099726;
    public static final int color_9B9B9B = 2131099727;
    public static final int color_A8E090 = 2131099729;
    public static final int color_BAFFFFFF = 2131099732;
    public static final int color_BFFFFFFF = 2131099733;
    public static final int color_C6F0B4 = 2131099735;
    public static final int color_C8F2B7 = 2131099736;
    public static final int color_D5D5D5 = 2131099738;
    public static final int color_E1F4DA = 2131099741;
    public static final int color_E9C2A5 = 2131099742;
    public static final int color_ECFFE3 = 2131099743;
    public static final int color_F0DDC3 = 2131099746;
    public static final int color_F5F5F5 = 2131099747;
    public static final int color_F9FCF9 = 2131099748;
    public static final int color_FBFBFB = 2131099749;
    public static final int color_FBFFF9 = 2131099750;
    /**
     * color_FF000000 and black are separate resources with separate IDs, even if both resolve to
     * the same color.
     */
    public static final int color_FF000000 = 2131099751;
    public static final int color_FF1E1E1E = 2131099752;
    public static final int color_FF1F1F1F = 2131099753;
    public static final int color_FF212121 = 2131099754;
    public static final int color_FF222222 = 2131099755;
    public static final int color_FF282727 = 2131099756;
    public static final int color_FF2D2D2D = 2131099757;
    public static final int color_FF383737 = 2131099760;
    public static final int color_FF3F3F3F = 2131099761;
    public static final int color_FF55C0BA = 2131099762;
    public static final int color_FF5BAF99 = 2131099764;
    public static final int color_FF62B8E8 = 2131099765;
    public static final int color_FF63B9E8 = 2131099766;
    public static final int color_FF66CBC5 = 2131099768;
    public static final int color_FF6A6A6A = 2131099769;
    public static final int color_FF6BB5DD = 2131099770;
    public static final int color_FF707070 = 2131099771;
    public static final int color_FF7F8993 = 2131099772;
    public static final int color_FF8ED3F9 = 2131099775;
    public static final int color_FF8ED4F9 = 2131099776;
    public static final int color_FF8FE2DD = 2131099777;
    public static final int color_FF90430E = 2131099778;
    public static final int color_FF98DBD7 = 2131099779;
    public static final int color_FFA2A2A2 = 2131099780;
    public static final int color_FFAAB0B4 = 2131099781;
    public static final int color_FFABABAB = 2131099783;
    public static final int color_FFBADCA7 = 2131099784;
    public static final int color_FFC9C9C9 = 2131099785;
    public static final int color_FFD9D9D9 = 2131099786;
    public static final int color_FFF3F3F3 = 2131099788;
    public static final int color_FFF9FCF9 = 2131099789;
    public static final int color_FFFA8F8C = 2131099790;
    public static final int color_FFFCFFFD = 2131099791;
    public static final int color_FFFCFFFF = 2131099792;
    public static final int color_FFFF196E = 2131099793;
    public static final int color_FFFF759F = 2131099794;
    public static final int color_FFFF8260 = 2131099795;
    public static final int color_FFFF891F = 2131099796;
    public static final int color_FFFFAD4A = 2131099800;
    public static final int color_FFFFAF67 = 2131099801;
    public static final int color_FFFFE0B0 = 2131099804;
    public static final int color_FFFFE1D9 = 2131099805;
    public static final int green = 2131099855;
    public static final int purple_200 = 2131100436;
    public static final int purple_500 = 2131100437;
    public static final int purple_700 = 2131100438;
    public static final int teal_200 = 2131100451;
    public static final int teal_700 = 2131100452;
    public static final int transparent = 2131100455;
    public static final int white = 2131100466;

    private color() {
    }
}

/**
 * Names give the size in dp or sp, with an underscore standing for a decimal point, so dp_0_5 is
 * 0.5dp and dp_1_5 is 1.5dp. Each value is a resource ID, not a size. Resolve it with
 * getDimensionPixelSize or getDimension to get pixels for the current screen density; for example,
 * dp_10 at density 3.0 gives 30px.
 */
public static final class dimen {
    public static final int dp_0 = 2131165329;
    public static final int dp_0_1 = 2131165330;
    /**
     * dp_0_5 sorts here because the names are ordered as text, not as numbers. The same text
     * ordering is why dp_10 and dp_100 appear before dp_2.
     */
    public static final int dp_0_5 = 2131165334;
    public static final int dp_1 = 2131165339;
    public static final int dp_10 = 2131165340;
    public static final int dp_100 = 2131165341;
    public static final int dp_101 = 2131165343;
    public static final int dp_102 = 2131165345;
    public static final int dp_103 = 2131165347;
    public static final int dp_104 = 2131165349;
    public static final int dp_105 = 2131165351;
    public static final int dp_106 = 2131165353;
    public static final int dp_107 = 2131165355;
    public static final int dp_108 = 2131165357;
    public static final int dp_109 = 2131165359;
    public static final int dp_11 = 2131165362;
    public static final int dp_110 = 2131165363;
    public static final int dp_111 = 2131165365;
    public static final int dp_112 = 2131165367;
    public static final int dp_113 = 2131165369;
    public static final int dp_114 = 2131165371;
    public static final int dp_115 = 2131165373;
    public static final int dp_116 = 2131165375;
    public static final int dp_117 = 2131165377;
    public static final int dp_118 = 2131165379;
    public static final int dp_119 = 2131165381;
    public static final int dp_12 = 2131165384;
    public static final int dp_120 = 2131165385;
    public static final int dp_121 = 2131165387;
    public static final int dp_122 = 2131165389;
    public static final int dp_123 = 2131165391;
    public static final int dp_124 = 2131165393;
    public static final int dp_125 = 2131165395;
    public static final int dp_126 = 2131165397;
    public static final int dp_127 = 2131165399;
    public static final int dp_128 = 2131165401;
    public static final int dp_129 = 2131165403;
    public static final int dp_13 = 2131165406;
    public static final int dp_130 = 2131165407;
    public static final int dp_131 = 2131165409;
    public static final int dp_132 = 2131165411;
    public static final int dp_133 = 2131165413;
    public static final int dp_134 = 2131165415;
    public static final int dp_135 = 2131165417;
    public static final int dp_136 = 2131165419;
    public static final int dp_137 = 2131165421;
    public static final int dp_138 = 2131165423;
    public static final int dp_139 = 2131165425;
    public static final int dp_14 = 2131165428;
    public static final int dp_140 = 2131165429;
    public static final int dp_141 = 2131165431;
    public static final int dp_142 = 2131165433;
    public static final int dp_143 = 2131165435;
    public static final int dp_144 = 2131165437;
    public static final int dp_145 = 2131165439;
    public static final int dp_146 = 2131165441;
    public static final int dp_147 = 2131165443;
    public static final int dp_148 = 2131165445;
    public static final int dp_149 = 2131165447;
    public static final int dp_15 = 2131165450;
    public static final int dp_150 = 2131165451;
    public static final int dp_151 = 2131165453;
    public static final int dp_152 = 2131165455;
    public static final int dp_153 = 2131165457;
    public static final int dp_154 = 2131165459;
    public static final int dp_155 = 2131165461;
    public static final int dp_156 = 2131165463;
    public static final int dp_157 = 2131165465;
    public static final int dp_158 = 2131165467;
    public static final int dp_159 = 2131165469;
    public static final int dp_16 = 2131165472;
    public static final int dp_160 = 2131165473;
    public static final int dp_161 = 2131165475;
    public static final int dp_162 = 2131165477;
    public static final int dp_163 = 2131165479;
    public static final int dp_164 = 2131165481;
    public static final int dp_165 = 2131165483;
    public static final int dp_166 = 2131165485;
    public static final int dp_167 = 2131165487;
    public static final int dp_168 = 2131165489;
    public static final int dp_169 = 2131165491;
    public static final int dp_17 = 2131165494;
    public static final int dp_170 = 2131165495;
    public static final int dp_171 = 2131165497;
    public static final int dp_172 = 2131165499;
    public static final int dp_173 = 2131165501;
    public static final int dp_174 = 2131165503;
    public static final int dp_175 = 2131165505;
    public static final int dp_176 = 2131165507;
    public static final int dp_177 = 2131165509;
    public static final int dp_178 = 2131165511;
    public static final int dp_179 = 2131165513;
    public static final int dp_18 = 2131165516;
    public static final int dp_180 = 2131165517;
    public static final int dp_181 = 2131165519;
    public static final int dp_182 = 2131165521;
    public static final int dp_183 = 2131165523;
    public static final int dp_184 = 2131165525;
    public static final int dp_185 = 2131165527;
    public static final int dp_186 = 2131165529;
    public static final int dp_187 = 2131165531;
    public static final int dp_188 = 2131165533;
    public static final int dp_189 = 2131165535;
    public static final int dp_19 = 2131165538;
    public static final int dp_190 = 2131165539;
    public static final int dp_191 = 2131165541;
    public static final int dp_192 = 2131165543;
    public static final int dp_193 = 2131165545;
    public static final int dp_194 = 2131165547;
    public static final int dp_195 = 2131165549;
    public static final int dp_196 = 2131165551;
    public static final int dp_197 = 2131165553;
    public static final int dp_198 = 2131165555;
    public static final int dp_199 = 2131165557;
    public static final int dp_1_5 = 2131165560;
    public static final int dp_2 = 2131165561;
    public static final int dp_20 = 2131165562;
    public static final int dp_200 = 2131165563;
    public static final int dp_201 = 2131165565;
    public static final int dp_202 = 2131165567;
    public static final int dp_203 = 2131165569;
    public static final int dp_204 = 2131165571;
    public static final int dp_205 = 2131165573;
    public static final int dp_206 = 2131165575;
    public static final int dp_207 = 2131165577;
    public static final int dp_208 = 2131165579;
    public static final int dp_209 = 2131165581;
    public static final int dp_21 = 2131165584;
    public static final int dp_210 = 2131165585;
    public static final int dp_211 = 2131165587;
    public static final int dp_212 = 2131165589;
    public static final int dp_213 = 2131165591;
    public static final int dp_214 = 2131165593;
    public static final int dp_215 = 2131165595;
    public static final int dp_216 = 2131165597;
    public static final int dp_217 = 2131165599;
    public static final int dp_218 = 2131165601;
    public static final int dp_219 = 2131165603;
    public static final int dp_22 = 2131165606;
    public static final int dp_220 = 2131165607;
    public static final int dp_221 = 2131165609;
    public static final int dp_222 = 2131165611;
    public static final int dp_223 = 2131165613;
    public static final int dp_224 = 2131165615;
    public static final int dp_225 = 2131165617;
    public static final int dp_226 = 2131165619;
    public static final int dp_227 = 2131165621;
    public static final int dp_228 = 2131165623;
    public static final int dp_229 = 2131165625;
    public static final int dp_23 = 2131165628;
    public static final int dp_230 = 2131165629;
    public static final int dp_231 = 2131165631;
    public static final int dp_232 = 2131165633;
    public static final int dp_233 = 2131165635;
    public static final int dp_234 = 2131165637;
    public static final int dp_235 = 2131165639;
    public static final int dp_236 = 2131165641;
    public static final int dp_237 = 2131165643;
    public static final int dp_238 = 2131165645;
    public static final int dp_239 = 2131165647;
    public static final int dp_24 = 2131165650;
    public static final int dp_240 = 2131165651;
    public static final int dp_241 = 2131165653;
    public static final int dp_242 = 2131165655;
    public static final int dp_243 = 2131165657;
    public static final int dp_244 = 2131165659;
    public static final int dp_245 = 2131165661;
    public static final int dp_246 = 2131165663;
    public static final int dp_247 = 2131165665;
    public static final int dp_248 = 2131165667;
    public static final int dp_249 = 2131165669;
    public static final int dp_25 = 2131165672;
    public static final int dp_250 = 2131165673;
    public static final int dp_251 = 2131165675;
    public static final int dp_252 = 2131165677;
    public static final int dp_253 = 2131165679;
    public static final int dp_254 = 2131165681;
    public static final int dp_255 = 2131165683;
    public static final int dp_256 = 2131165685;
    public static final int dp_257 = 2131165687;
    public static final int dp_258 = 2131165689;
    public static final int dp_259 = 2131165691;
    public static final int dp_26 = 2131165694;
    public static final int dp_260 = 2131165695;
    public static final int dp_261 = 2131165697;
    public static final int dp_262 = 2131165699;
    public static final int dp_263 = 2131165701;
    public static final int dp_264 = 2131165703;
    public static final int dp_265 = 2131165705;
    public static final int dp_266 = 2131165707;
    public static final int dp_267 = 2131165709;
    public static final int dp_268 = 2131165711;
    public static final int dp_269 = 2131165713;
    public static final int dp_27 = 2131165716;
    public static final int dp_270 = 2131165717;
    public static final int dp_271 = 2131165719;
    public static final int dp_272 = 2131165721;
    public static final int dp_273 = 2131165723;
    public static final int dp_274 = 2131165725;
    public static final int dp_275 = 2131165727;
    public static final int dp_276 = 2131165729;
    public static final int dp_277 = 2131165731;
    public static final int dp_278 = 2131165733;
    public static final int dp_279 = 2131165735;
    public static final int dp_28 = 2131165738;
    public static final int dp_280 = 2131165739;
    public static final int dp_281 = 2131165741;
    public static final int dp_282 = 2131165743;
    public static final int dp_283 = 2131165745;
    public static final int dp_284 = 2131165747;
    public static final int dp_285 = 2131165749;
    public static final int dp_286 = 2131165751;
    public static final int dp_287 = 2131165753;
    public static final int dp_288 = 2131165755;
    public static final int dp_289 = 2131165757;
    public static final int dp_29 = 2131165760;
    public static final int dp_290 = 2131165761;
    public static final int dp_291 = 2131165763;
    public static final int dp_292 = 2131165765;
    public static final int dp_293 = 2131165767;
    public static final int dp_294 = 2131165769;
    public static final int dp_295 = 2131165771;
    public static final int dp_296 = 2131165773;
    public static final int dp_297 = 2131165775;
    public static final int dp_298 = 2131165777;
    public static final int dp_299 = 2131165779;
    public static final int dp_2_5 = 2131165782;
    public static final int dp_3 = 2131165783;
    public static final int dp_30 = 2131165784;
    public static final int dp_300 = 2131165785;
    public static final int dp_301 = 2131165787;
    public static final int dp_302 = 2131165789;
    public static final int dp_303 = 2131165791;
    public static final int dp_304 = 2131165793;
    public static final int dp_305 = 2131165795;
    public static final int dp_306 = 2131165797;
    public static final int dp_307 = 2131165799;
    public static final int dp_308 = 2131165801;
    public static final int dp_309 = 2131165803;
    public static final int dp_31 = 2131165806;
    public static final int dp_310 = 2131165807;
    public static final int dp_311 = 2131165809;
    public static final int dp_312 = 2131165811;
    public static final int dp_313 = 2131165813;
    public static final int dp_314 = 2131165815;
    public static final int dp_315 = 2131165817;
    public static final int dp_316 = 2131165819;
    public static final int dp_317 = 2131165821;
    public static final int dp_318 = 2131165823;
    public static final int dp_319 = 2131165825;
    public static final int dp_32 = 2131165828;
    public static final int dp_320 = 2131165829;
    public static final int dp_321 = 2131165831;
    public static final int dp_322 = 2131165833;
    public static final int dp_323 = 2131165835;
    public static final int dp_324 = 2131165837;
    public static final int dp_325 = 2131165839;
    public static final int dp_326 = 2131165841;
    public static final int dp_327 = 2131165843;
    public static final int dp_328 = 2131165845;
    public static final int dp_329 = 2131165847;
    public static final int dp_33 = 2131165850;
    public static final int dp_330 = 2131165851;
    public static final int dp_331 = 2131165853;
    public static final int dp_332 = 2131165855;
    public static final int dp_333 = 2131165857;
    public static final int dp_334 = 2131165859;
    public static final int dp_335 = 2131165861;
    public static final int dp_336 = 2131165863;
    public static final int dp_337 = 2131165865;
    public static final int dp_338 = 2131165867;
    public static final int dp_339 = 2131165869;
    public static final int dp_34 = 2131165872;
    public static final int dp_340 = 2131165873;
    public static final int dp_341 = 2131165875;
    public static final int dp_342 = 2131165877;
    public static final int dp_343 = 2131165879;
    public static final int dp_344 = 2131165881;
    public static final int dp_345 = 2131165883;
    public static final int dp_346 = 2131165885;
    public static final int dp_347 = 2131165887;
    public static final int dp_348 = 2131165889;
    public static final int dp_349 = 2131165891;
    public static final int dp_35 = 2131165894;
    public static final int dp_350 = 2131165895;
    public static final int dp_351 = 2131165897;
    public static final int dp_352 = 2131165899;
    public static final int dp_353 = 2131165901;
    public static final int dp_354 = 2131165903;
    public static final int dp_355 = 2131165905;
    public static final int dp_356 = 2131165907;
    public static final int dp_357 = 2131165909;
    public static final int dp_358 = 2131165911;
    public static final int dp_359 = 2131165913;
    public static final int dp_36 = 2131165916;
    public static final int dp_360 = 2131165917;
    /**
     * Above 360 only a few sizes exist, such as 365, 370, 400 and 410, so sizes in between have no
     * constant in this class.
     */
    public static final int dp_365 = 2131165927;
    public static final int dp_37 = 2131165938;
    public static final int dp_370 = 2131165939;
    public static final int dp_38 = 2131165960;
    public static final int dp_39 = 2131165982;
    public static final int dp_3_5 = 2131166004;
    public static final int dp_4 = 2131166005;
    public static final int dp_40 = 2131166006;
    public static final int dp_400 = 2131166007;
    public static final int dp_41 = 2131166028;
    public static final int dp_410 = 2131166029;
    public static final int dp_42 = 2131166050;
    public static final int dp_422 = 2131166055;
    public static final int dp_43 = 2131166072;
    public static final int dp_44 = 2131166094;
    public static final int dp_45 = 2131166116;
    public static final int dp_46 = 2131166138;
    public static final int dp_47 = 2131166160;
    public static final int dp_472 = 2131166165;
    public static final int dp_48 = 2131166182;
    public static final int dp_49 = 2131166204;
    public static final int dp_4_5 = 2131166226;
    public static final int dp_5 = 2131166227;
    public static final int dp_50 = 2131166228;
    public static final int dp_500 = 2131166229;
    public static final int dp_51 = 2131166250;
    public static final int dp_52 = 2131166272;
    public static final int dp_53 = 2131166294;
    public static final int dp_54 = 2131166316;
    public static final int dp_55 = 2131166338;
    public static final int dp_56 = 2131166360;
    public static final int dp_57 = 2131166382;
    public static final int dp_58 = 2131166404;
    public static final int dp_59 = 2131166426;
    public static final int dp_6 = 2131166449;
    public static final int dp_60 = 2131166450;
    public static final int dp_600 = 2131166451;
    public static final int dp_61 = 2131166472;
    public static final int dp_62 = 2131166494;
    public static final int dp_63 = 2131166516;
    public static final int dp_64 = 2131166538;
    public static final int dp_640 = 2131166539;
    public static final int dp_65 = 2131166560;
    public static final int dp_66 = 2131166582;
    public static final int dp_67 = 2131166604;
    public static final int dp_68 = 2131166626;
    public static final int dp_69 = 2131166648;
    public static final int dp_7 = 2131166671;
    public static final int dp_70 = 2131166672;
    public static final int dp_71 = 2131166694;
    public static final int dp_72 = 2131166716;
    public static final int dp_720 = 2131166717;
    public static final int dp_73 = 2131166738;
    public static final int dp_74 = 2131166760;
    public static final int dp_75 = 2131166782;
    public static final int dp_76 = 2131166804;
    public static final int dp_77 = 2131166826;
    public static final int dp_78 = 2131166848;
    public static final int dp_79 = 2131166870;
    public static final int dp_8 = 2131166893;
    public static final int dp_80 = 2131166894;
    public static final int dp_81 = 2131166916;
    public static final int dp_82 = 2131166938;
    public static final int dp_83 = 2131166960;
    public static final int dp_84 = 2131166982;
    public static final int dp_85 = 2131167004;
    public static final int dp_86 = 2131167026;
    public static final int dp_87 = 2131167048;
    public static final int dp_88 = 2131167070;
    public static final int dp_89 = 2131167092;
    public static final int dp_9 = 2131167115;
    public static final int dp_90 = 2131167116;
    public static final int dp_91 = 2131167138;
    public static final int dp_92 = 2131167160;
    public static final int dp_93 = 2131167182;
    public static final int dp_94 = 2131167204;
    public static final int dp_95 = 2131167226;
    public static final int dp_96 = 2131167248;
    public static final int dp_97 = 2131167270;
    public static final int dp_98 = 2131167292;
    public static final int dp_99 = 2131167314;
    /**
     * The sp constants are for text sizes, which scale with the user's font setting. The dp
     * constants do not scale with it.
     */
    public static final int sp_10 = 2131168000;
    public static final int sp_11 = 2131168022;
    public static final int sp_12 = 2131168044;
    public static final int sp_13 = 2131168066;
    public static final int sp_14 = 2131168088;
    public static final int sp_15 = 2131168110;
    public static final int sp_16 = 2131168132;
    public static final int sp_17 = 2131168154;
    public static final int sp_18 = 2131168176;
    public static final int sp_19 = 2131168198;
    public static final int sp_20 = 2131168222;
    public static final int sp_21 = 2131168224;
    public static final int sp_22 = 2131168226;
    public static final int sp_23 = 2131168228;
    public static final int sp_24 = 2131168230;
    public static final int sp_25 = 2131168232;
    public static final int sp_28 = 2131168238;
    public static final int sp_30 = 2131168244;
    public static final int sp_32 = 2131168248;
    public static final int sp_34 = 2131168252;
    public static final int sp_36 = 2131168256;
    public static final int sp_38 = 2131168260;
    public static final int sp_40 = 2131168266;
    public static final int sp_42 = 2131168270;
    public static final int sp_48 = 2131168282;
    public static final int sp_6 = 2131168309;
    public static final int sp_7 = 2131168331;
    public static final int sp_8 = 2131168353;
    public static final int sp_9 = 2131168375;

    private dimen() {
    }
}

/**
 * Each constant is the ID of a drawable resource. Load it with ContextCompat.getDrawable or pass
 * it to a setter that takes a resource ID, such as setBackgroundResource.
 */
public static final class drawable {
    public static final int button_style = 2131230852;
    public static final int button_style_false = 2131230853;
    public static final int button_style_false_esc = 2131230854;
    public static final int progressbar_bg = 2131231195;
    public static final int progressbar_color = 2131231196;
    /**
     * Entries that start with real_ are separate resources from those with the same name minus the
     * prefix, and each has its own ID.
     */
    public static final int real_shape_dialog_button_cancel = 2131231262;
    public static final int real_shape_dialog_button_sure = 2131231263;
    public static final int real_shape_picture_grey_oval_normal = 2131231265;
    public static final int real_shape_picture_not_select = 2131231266;
    public static final int selector_picture_checkbox = 2131231269;
    public static final int selector_picture_preview = 2131231270;
    public static final int shape_button = 2131231285;
    public static final int shape_button_grey = 2131231286;
    public static final int shape_camera_button = 2131231287;
    public static final int shape_dialog_bg = 2131231288;
    public static final int shape_dialog_button_cancel = 2131231289;
    public static final int shape_dialog_button_sure = 2131231290;
    public static final int shape_dialog_cancel_bg = 2131231291;
    public static final int shape_lesson_progress_bar = 2131231295;
    public static final int shape_picture_corner = 2131231301;
    public static final int shape_picture_grey_oval_normal = 2131231302;
    public static final int shape_picture_not_select = 2131231303;
    public static final int shape_real_reward_ad_extra_bg = 2131231311;
    public static final int shape_save_bg = 2131231314;
    public static final int shape_shadow = 2131231315;
    public static final int shape_toast_bg = 2131231316;
    public static final int splash_dialog_top_bg = 2131231318;
    public static final int wait_loading = 2131231344;

    private drawable() {
    }
}

/**
 * These view IDs are matched against android:id values in the layout files. Calling findViewById
 * with an ID that the inflated layout lacks returns null.
 */
public static final class id {
    public static final int bottom_nar_bar = 2131296384;
    public static final int btnCheck = 2131296390;
    public static final int cb_original = 2131296411;
    public static final int gp_true_loading = 2131296566;
    public static final int ivEditor = 2131296621;
    public static final int ivFunLoading = 2131296623;
    public static final int ivPicture = 2131296633;
    public static final int ivTitle = 2131296640;
    public static final int iv_back = 2131296643;
    public static final int iv_loading_in = 2131296661;
    public static final int iv_loading_out = 2131296662;
    public static final int iv_logo = 2131296663;
    public static final int iv_warn = 2131296680;
    public static final int layout_container = 2131297278;
    public static final int llAdSwitch = 2131297290;
    public static final int ll_root = 2131297300;
    public static final int llyt_go_camera = 2131297305;
    public static final int magical = 2131297315;
    public static final int ps_complete_select = 2131297453;
    public static final int ps_iv_arrow = 2131297454;
    public static final int ps_iv_delete = 2131297455;
    public static final int ps_iv_left_back = 2131297456;
    public static final int ps_ll_complete_select = 2131297457;
    public static final int ps_rl_album_bg = 2131297458;
    public static final int ps_rl_album_click = 2131297459;
    public static final int ps_tv_cancel = 2131297460;
    public static final int ps_tv_complete = 2131297461;
    public static final int ps_tv_editor = 2131297462;
    public static final int ps_tv_preview = 2131297464;
    public static final int ps_tv_select_num = 2131297465;
    public static final int ps_tv_selected = 2131297466;
    public static final int ps_tv_selected_word = 2131297467;
    public static final int ps_tv_title = 2131297468;
    public static final int recycler = 2131297478;
    public static final int rl_title_bar = 2131297486;
    public static final int select_click_area = 2131297528;
    public static final int status_bar = 2131297582;
    /**
     * These two IDs are looked up from code rather than declared only in layout XML, so renaming
     * either one breaks every lookup that uses it.
     */
    public static final int statusbarutil_fake_status_bar_view = 2131297583;
    public static final int statusbarutil_translucent_view = 2131297584;
    public static final int title_bar = 2131297634;
    public static final int title_bar_line = 2131297635;
    public static final int topTitleBar = 2131297641;
    public static final int top_status_bar = 2131297643;
    public static final int tvCheck = 2131297671;
    public static final int tvMes = 2131297676;
    public static final int tvState = 2131297685;
    public static final int tv_agree = 2131297693;
    public static final int tv_cancel = 2131297701;
    public static final int tv_content = 2131297702;
    public static final int tv_current_data_time = 2131297703;
    public static final int tv_data_empty = 2131297705;
    public static final int tv_loading = 2131297720;
    public static final int tv_loading_false = 2131297721;
    public static final int tv_media_tag = 2131297722;
    public static final int tv_save = 2131297753;
    public static final int tv_share = 2131297756;
    public static final int tv_title = 2131297766;
    public static final int view_line = 2131297793;

    private id() {
    }
}

/**
 * Layout resource IDs are passed to inflate or setContentView. The views that the R$id constants
 * find depend on which of these layouts is inflated.
 */
public static final class layout {
    public static final int activity_about = 2131492892;
    public static final int activity_privacy = 2131492899;
    public static final int dialog_loading = 2131492943;
    public static final int dialog_permission = 2131492944;
    public static final int item_version_tips = 2131492969;
    public static final int layout_real_top_bar = 2131493121;
    public static final int layout_top_bar = 2131493122;
    public static final int ps_custom_bottom_nav_bar = 2131493197;
    public static final int ps_custom_camera_layout = 2131493198;
    public static final int ps_custom_complete_selected_layout = 2131493199;
    public static final int ps_custom_fragment_selector = 2131493200;
    public static final int ps_custom_title_bar = 2131493202;
    public static final int ps_item_grid_image = 2131493209;
    /**
     * The real_ layouts are separate resources from the ones without the prefix, so each has its
     * own view tree.
     */
    public static final int real_cancel_toast_layout = 2131493218;
    public static final int real_ps_custom_complete_selected_layout = 2131493219;
    public static final int real_ps_custom_fragment_preview = 2131493220;
    public static final int real_ps_custom_fragment_selector = 2131493221;
    public static final int real_ps_custom_title_bar = 2131493222;
    public static final int real_ps_item_grid_image = 2131493223;
    public static final int real_toast_layout = 2131493224;
    public static final int toast_layout = 2131493248;

    private layout() {
    }
}

/**
 * IDs of mipmap resources, loaded the same way as drawables.
 */
public static final class mipmap {
    public static final int cancel_ok = 2131689525;
    public static final int dialog_bg = 2131689544;
    public static final int ic_arrow_left = 2131689563;
    public static final int ic_arrow_right = 2131689564;
    public static final int ic_change_sky_now = 2131689566;
    public static final int ic_common_black_back = 2131689568;
    public static final int ic_left_back_black = 2131689594;
    public static final int ic_loading_in = 2131689595;
    public static final int ic_loading_out = 2131689596;
    public static final int ic_logo = 2131689597;
    public static final int ic_orange_arrow_down = 2131689605;
    public static final int ic_permission_title = 2131689606;
    /**
     * The name is used exactly as written, so any lookup must spell it the same way.
     */
    public static final int ic_whtie_back = 2131689647;
    public static final int icon_album = 2131689648;
    public static final int icon_camera_reversal = 2131689649;
    public static final int icon_close = 2131689650;
    public static final int icon_photo_default = 2131689655;
    public static final int icon_takephoto = 2131689658;
    public static final int img_permission_title_bg = 2131689659;
    public static final int mine_bottom_bg = 2131689662;
    public static final int mine_logo = 2131689665;
    public static final int permission_dialog_bg = 2131689672;
    public static final int ps_ic_selected = 2131689674;
    public static final int splash_name = 2131689684;

    private mipmap() {
    }
}

/**
 * String IDs are resolved with getString. Passing one to a setText overload that takes a
 * CharSequence would show the number instead of the text.
 */
public static final class string {
    public static final int activity_about = 2131951644;
    public static final int camera_change_sky_now = 2131951664;
    public static final int camera_shoot = 2131951665;
    public static final int custom_album = 2131951673;
    public static final int custom_camera = 2131951674;
    public static final int dialog_agree = 2131951677;
    public static final int dialog_refuse = 2131951681;
    public static final int fragment_min_about = 2131951695;
    public static final int loading_text = 2131951750;
    public static final int permission_camera = 2131951869;
    public static final int permission_camera_self = 2131951870;
    public static final int permission_imei = 2131951871;
    public static final int permission_imei_self = 2131951872;
    public static final int permission_store = 2131951873;
    public static final int permission_store_camera = 2131951874;
    public static final int permission_store_camera_self = 2131951875;
    public static final int permission_store_self = 2131951876;
    public static final int picture_all = 2131951884;
    public static final int picture_done = 2131951885;
    public static final int picture_get = 2131951886;
    public static final int picture_sure = 2131951891;
    public static final int private_is_open_ad = 2131951892;
    public static final int request_permission = 2131951975;

    private string() {
    }
}

/**
 * Style and theme IDs are used in setTheme, in dialog constructors or in XML.
 */
public static final class style {
    public static final int FullTheme = 2132017444;
    public static final int NotTitleTheme = 2132017464;
    public static final int Theme_Xiaomaer = 2132017774;
    public static final int buttonStyle_common = 2132018250;
    public static final int buttonStyle_common_esc = 2132018251;
    /**
     * This style is used for the loading dialog.
     */
    public static final int loading_dialog_style = 2132018261;
    public static final int textStyle_16_black = 2132018268;
    public static final int textStyle_16_white = 2132018271;
    public static final int textStyle_18_black = 2132018272;
    public static final int textStyle_20_black = 2132018273;

    private style() {
    }
}

/**
 * Each array lists attribute IDs in the order that obtainStyledAttributes returns them. The
 * constant that follows each array is an index into the TypedArray it produces, so
 * GradientTextView_gradient_text = 3 reads attribute 2130969120.
 */
public static final class styleable {
    public static final int[] GradientTextView = {2130969117, 2130969118, 2130969119, 2130969120};
    public static final int GradientTextView_gradient_bold = 0;
    public static final int GradientTextView_gradient_end_color = 1;
    public static final int GradientTextView_gradient_start_color = 2;
    public static final int GradientTextView_gradient_text = 3;
    /**
     * This array holds 12 entries, with indices 0 to 11. If an entry is added, removed or
     * reordered, every index below must change with it, or reads will return the wrong attribute.
     */
    public static final int[] NiceImageView = {2130968704, 2130968705, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969170, 2130969171, 2130969177, 2130969178, 2130969449};
    public static final int NiceImageView_border_color = 0;
    public static final int NiceImageView_border_width = 1;
    public static final int NiceImageView_corner_bottom_left_radius = 2;
    public static final int NiceImageView_corner_bottom_right_radius = 3;
    public static final int NiceImageView_corner_radius = 4;
    public static final int NiceImageView_corner_top_left_radius = 5;
    public static final int NiceImageView_corner_top_right_radius = 6;
    public static final int NiceImageView_inner_border_color = 7;
    public static final int NiceImageView_inner_border_width = 8;
    public static final int NiceImageView_is_circle = 9;
    public static final int NiceImageView_is_cover_src = 10;
    public static final int NiceImageView_mask_color = 11;

    private styleable() {
    }
}

    private R() {
    }
}
