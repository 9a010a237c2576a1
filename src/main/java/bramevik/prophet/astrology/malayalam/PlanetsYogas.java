/*
 * Turns ten longitudes into one YogaPlanet per body index, with sign, whole-sign house from the
 * lagna and positional strength, and then lets callers run yoga tests one group at a time. By the
 * Benefic list and the uses below, index 0 is the lagna, 1 to 7 are Sun, Moon, Mars, Mercury,
 * Jupiter, Venus and Saturn, and 8 and 9 are Rahu and Kethu. Sets of houses are int bit masks with
 * bit h for house h (1 to 12), so placements are compared with & and ==. The constructor adds only
 * the heading; each public test appends the names that hold, in the order the caller runs them,
 * and GetYogaLIst returns that same list.
 */
package bramevik.prophet.astrology.malayalam;

import java.util.ArrayList;
import java.util.List;

/**
 * Yogas of one chart. Houses are whole signs counted from the lagna unless a method names another
 * reference; the seven planets Sun to Saturn make up "all planets". Each holding yoga's name is added
 * to the list, whose first element is the heading.
 */
public class PlanetsYogas {

    /**
     * Indexed by the number of occupied houses; the seven planets fill 1 to 7 houses, so index 0
     * is never reached.
     */
    private static final String[] Sankhya = {"", "Gola", "Yuga", "Shoola", "Kedara", "Paasa", "Daama", "Veena"};
    /**
     * PanchaMahaPurusha reads this at No - 35, so No must be 35 to 39.
     */
    private static final String[] MahaPurusha = {"Ruchaka", "Bhadra", "Hamsa", "Malavya", "Sasa"};
    /**
     * Indexed by Rahu's house from the lagna minus 1, giving twelve names for houses 1 to 12.
     */
    private static final String[] KalaSarpa = {"Anantha", "Kulika", "Vasuki", "Shankhapala", "Padma", "Mahapadma",
            "Takshaka", "Karkotaka", "Shankhachooda", "Ghataka", "Vishdhara", "Sheshanaga"};
    /**
     * Bits 1, 4, 7 and 10 set, i.e. 1170.
     */
    private static final int Kendras = Mask(1, 4, 7, 10);
    private static final int Upachayas = Mask(3, 6, 10, 11);
    /**
     * Kind selectors for Is; MALEFIC means any body that Benefic rejects.
     */
    private static final int ALL = 0, BENEFIC = 1, MALEFIC = 2;

    private final structure.YogaPlanet[] P = new structure.YogaPlanet[10];
    private final List<String> YogaList = new ArrayList<>();

    public PlanetsYogas(double[] pos) {
        YogaList.add("Yogas");
        for (int i = 0; i < 10; i++) {
            P[i] = new structure.YogaPlanet();
            P[i].Name = structure.PlanetsID.values()[i];
            P[i].Position = pos[i];
            // Sign 0 to 11 by whole 30-degree spans, e.g. 95.5 degrees gives 3; longitudes must
            // lie in 0 to 360.
            P[i].RasiNumber = (int) (pos[i] / 30.0D);
            // Index 0 is filled first, so P[0].RasiNumber is already set here and the lagna's own
            // house is 1.
            P[i].HouseNo = Count(P[0].RasiNumber, P[i].RasiNumber);
            P[i].Strength = General.PositionalStrength(pos[i], i);
        }
    }

    public List<String> GetYogaLIst() {
        return YogaList;
    }

    // ---- shared tests ----

    /** Houses from sign From to sign To, 1 to 12. */
    private static int Count(int From, int To) {
        // Adding 12 keeps the difference positive, e.g. from sign 10 to sign 2: (2 - 10 + 12) % 12
        // + 1 = 5; the same sign gives 1.
        return (To - From + 12) % 12 + 1;
    }

    /** House of body i counted from body Ref. */
    private int House(int i, int Ref) {
        return Count(P[Ref].RasiNumber, P[i].RasiNumber);
    }

    private static boolean Kendra(int h) {
        // For houses 1 to 12, h % 3 == 1 holds exactly for 1, 4, 7 and 10.
        return h % 3 == 1;
    }

    private static boolean Trikona(int h) {
        // For houses 1 to 12, h % 4 == 1 holds exactly for 1, 5 and 9.
        return h % 4 == 1;
    }

    private static boolean Dusthana(int h) {
        return h == 6 || h == 8 || h == 12;
    }

    /** Moon, Mercury, Jupiter and Venus; the Sun, Mars, Saturn, Rahu and Kethu are malefics. */
    private static boolean Benefic(int i) {
        return i == 2 || i == 4 || i == 5 || i == 6;
    }

    private static boolean Is(int i, int Kind) {
        // ALL matches every body; otherwise the body's benefic flag must equal whether BENEFIC was
        // asked for.
        return Kind == ALL || Benefic(i) == (Kind == BENEFIC);
    }

    /** Body ruling sign s, 0 to 11 from Medam. */
    private static int Lord(int s) {
        // s may exceed 11 (LordOf passes up to 22), so it is wrapped and made 1-based for
        // Match.GetKingPlanetofRasi, whose result is used as a P index.
        return Match.GetKingPlanetofRasi(s % 12 + 1);
    }

    /** Body ruling house h from the lagna. */
    private int LordOf(int h) {
        // E.g. lagna in sign 9 and h = 5: sign 9 + 4 = 13, wrapped by Lord to sign 2.
        return Lord(P[0].RasiNumber + h - 1);
    }

    private boolean Exalted(int i) {
        return P[i].Strength == structure.PlnStrength.Ucham;
    }

    /** In its own, moolatrikona or exaltation sign. */
    private boolean OwnOrExalted(int i) {
        structure.PlnStrength s = P[i].Strength;
        return s == structure.PlnStrength.SwaShethram || s == structure.PlnStrength.MoolaTrikana || Exalted(i);
    }

    private static int Mask(int... Houses) {
        int m = 0;
        for (int h : Houses) {
            // Bit h marks house h; bit 0 stays unused.
            m |= 1 << h;
        }
        return m;
    }

    /** N consecutive houses from house From. */
    private static int Run(int From, int N) {
        int m = 0;
        for (int h = From; h < From + N; h++) {
            // Wraps past house 12, e.g. Run(10, 4) sets houses 10, 11, 12 and 1.
            m |= 1 << ((h - 1) % 12 + 1);
        }
        return m;
    }

    /** Houses from the lagna that hold planets (Sun to Saturn) of the given kind. */
    private int Occupied(int Kind) {
        int m = 0;
        for (int i = 1; i <= 7; i++) {
            if (Is(i, Kind)) {
                // Only bodies 1 to 7 count, so the lagna, Rahu and Kethu never set a bit here.
                m |= 1 << P[i].HouseNo;
            }
        }
        return m;
    }

    private boolean Within(int Kind, int Houses) {
        // True when no planet of the kind sits outside the given houses.
        return (Occupied(Kind) & ~Houses) == 0;
    }

    /** Whether house h from body Ref holds a body (Sun to Kethu) of the given kind. */
    private boolean Has(int Kind, int Ref, int h) {
        // Unlike Occupied this includes Rahu and Kethu, and skips the reference body so it never
        // counts as its own neighbour.
        for (int i = 1; i <= 9; i++) {
            if (i != Ref && Is(i, Kind) && House(i, Ref) == h) {
                return true;
            }
        }
        return false;
    }

    private void Add(boolean Holds, String Name) {
        if (Holds) {
            YogaList.add(Name);
        }
    }

    private boolean SignsOfQuality(int q) {
        for (int i = 1; i <= 7; i++) {
            // All seven planets must be in signs with the same remainder q when divided by 3.
            if (P[i].RasiNumber % 3 != q) {
                return false;
            }
        }
        return true;
    }

    /** Mars to Saturn in the 2nd and the 12th from body Ref. */
    private void Flanks(int Ref, String Second, String Twelfth, String Both, String Neither) {
        boolean s = false, t = false;
        // Bodies 3 to 7, so the Sun and Moon are never counted as flanking.
        for (int i = 3; i <= 7; i++) {
            s |= House(i, Ref) == 2;
            t |= House(i, Ref) == 12;
        }
        Add(s && !t, Second);
        Add(t && !s, Twelfth);
        Add(s && t, Both);
        // A null name means the case with nothing on either side adds no yoga.
        Add(!s && !t && Neither != null, Neither);
    }

    private void HousesFromLord(int L, int h1, int h2, int h3, String Name) {
        // All three houses, counted from body L's sign, must hold a benefic.
        Add(Has(BENEFIC, L, h1) && Has(BENEFIC, L, h2) && Has(BENEFIC, L, h3), Name);
    }

    // ---- Nabhasa yogas ----

    public void Aashraya_RejjuYoga1() {
        Add(SignsOfQuality(0), "Rajju Yoga");
    }

    public void Aashraya_MusalYoga2() {
        Add(SignsOfQuality(1), "Musala Yoga");
    }

    public void Aashraya_NalaYoga3() {
        Add(SignsOfQuality(2), "Nala Yoga");
    }

    public void Dala_Maala4() {
        Add(Integer.bitCount(Occupied(BENEFIC) & Kendras) >= 3, "Maala Yoga");
    }

    public void Dala_Sarpa5() {
        Add(Integer.bitCount(Occupied(MALEFIC) & Kendras) >= 3, "Sarpa Yoga");
    }

    public void Aakriti_Shakata7() {
        Add(Within(ALL, Mask(1, 7)), "Shakata Yoga (Nabhasa)");
    }

    public void Aakriti_Pakshi_Vihaga8() {
        Add(Within(ALL, Mask(4, 10)), "Vihaga Yoga");
    }

    public void Aakriti_Shringataka9() {
        Add(Within(ALL, Mask(1, 5, 9)), "Shringataka Yoga");
    }

    public void Aakriti_Hala10() {
        Add(Within(ALL, Mask(2, 6, 10)), "Hala Yoga");
    }

    public void Aakriti_Hala11() {
        Add(Within(ALL, Mask(3, 7, 11)), "Hala Yoga");
    }

    public void Aakriti_Hala12() {
        Add(Within(ALL, Mask(4, 8, 12)), "Hala Yoga");
    }

    public void Aakriti_Vajra13() {
        Add(Within(BENEFIC, Mask(1, 7)) && Within(MALEFIC, Mask(4, 10)), "Vajra Yoga");
    }

    public void Aakriti_Yava14() {
        Add(Within(MALEFIC, Mask(1, 7)) && Within(BENEFIC, Mask(4, 10)), "Yava Yoga");
    }

    public void Aakriti_Kamala15() {
        Add(Within(ALL, Kendras), "Kamala Yoga");
    }

    public void Aakriti_Vaapi16() {
        Add(Within(ALL, Mask(2, 5, 8, 11)) || Within(ALL, Mask(3, 6, 9, 12)), "Vaapi Yoga");
    }

    public void Aakriti_Yoopa17() {
        Add(Within(ALL, Run(1, 4)), "Yoopa Yoga");
    }

    public void Aakriti_Shara18() {
        Add(Within(ALL, Run(4, 4)), "Shara Yoga");
    }

    public void Aakriti_Shakti19() {
        Add(Within(ALL, Run(7, 4)), "Shakti Yoga");
    }

    public void Aakriti_Danda20() {
        Add(Within(ALL, Run(10, 4)), "Danda Yoga");
    }

    public void Aakriti_Koota22() {
        Add(Occupied(ALL) == Run(4, 7), "Koota Yoga");
    }

    public void Aakriti_Chhatra23() {
        Add(Occupied(ALL) == Run(7, 7), "Chhatra Yoga");
    }

    public void Aakriti_Dhanush24() {
        Add(Occupied(ALL) == Run(10, 7), "Dhanush Yoga");
    }

    public void Aakriti_Chakra26() {
        Add(Occupied(ALL) == Mask(1, 3, 5, 7, 9, 11), "Chakra Yoga");
    }

    public void Aakriti_Samudra27() {
        Add(Occupied(ALL) == Mask(2, 4, 6, 8, 10, 12), "Samudra Yoga");
    }

    public void Sankhya_Yoga28to34() {
        // Always adds an entry: the name is chosen by how many distinct houses the planets occupy.
        YogaList.add(Sankhya[Integer.bitCount(Occupied(ALL))] + " Yoga");
    }

    // ---- yogas of single planets and of the Moon ----

    public void PanchaMahaPurusha(structure.PlanetsID Planet, int No) {
        int i = Planet.ordinal();
        // The enum ordinal is used directly as the P index.
        Add(Kendra(P[i].HouseNo) && OwnOrExalted(i), MahaPurusha[No - 35] + " Yoga");
    }

    public void GagaKesari40_47() {
        // Jupiter (5) in a kendra counted from the Moon (2).
        Add(Kendra(House(5, 2)), "Gaja Kesari Yoga");
    }

    public void Chandra_Adhi48() {
        boolean b = true;
        for (int i = 4; i <= 6; i++) {
            // Mercury, Jupiter and Venus must each be 6th, 7th or 8th from the Moon.
            b &= House(i, 2) >= 6 && House(i, 2) <= 8;
        }
        Add(b, "Adhi Yoga");
    }

    public void ChandraYoga49to54_Durudhara5234to5267() {
        Flanks(2, "Sunapha Yoga", "Anapha Yoga", "Durudhara Yoga", "Kemadruma Yoga");
    }

    /**
     * Kalpadruma from the reference body's sign: its lord, that lord's dispositor, the next
     * dispositor and the navamsa dispositor of the last are each in a kendra or trikona from the
     * reference, or exalted.
     */
    public void ChandraKalpadruma63_64(int Ref) {
        int a = Lord(P[Ref].RasiNumber);
        int b = Lord(P[a].RasiNumber);
        int c = Lord(P[b].RasiNumber);
        // Longitude * 9 / 30 counts navamsas from 0 degrees, and Lord wraps it, e.g. 100 degrees
        // gives 30, sign 30 % 12 = 6, passed on as 7.
        int d = Lord((int) (P[c].Position * 9.0D / 30.0D));
        boolean k = true;
        for (int i : new int[]{a, b, c, d}) {
            // A chain that returns to the reference body passes, because House(Ref, Ref) is 1, a
            // kendra.
            k &= Kendra(House(i, Ref)) || Trikona(House(i, Ref)) || Exalted(i);
        }
        Add(k, "Kalpadruma Yoga from " + P[Ref].Name);
    }

    public void ChandraKalpadruma66() {
        Add(P[2].RasiNumber == P[3].RasiNumber, "Chandra Mangala Yoga");
    }

    public void Vasumna_Vasumati73() {
        boolean l = true, m = true;
        for (int i = 4; i <= 6; i++) {
            // l needs all three from the lagna in upachayas, m all three from the Moon; either
            // suffices.
            l &= (Upachayas & (1 << House(i, 0))) != 0;
            m &= (Upachayas & (1 << House(i, 2))) != 0;
        }
        Add(l || m, "Vasumati Yoga");
    }

    public void UttamadiYogaMadhya74to76_206to208() {
        // Moon counted from the Sun: kendras give Adhama, houses 2, 5, 8, 11 Madhya, and 3, 6, 9,
        // 12 Uttama; an entry is always added.
        int h = House(2, 1);
        YogaList.add(Kendra(h) ? "Adhama Yoga" : h % 3 == 2 ? "Madhya Yoga" : "Uttama Yoga");
    }

    public void ShakataYoga79() {
        // Moon (2) in the 6th, 8th or 12th from Jupiter (5).
        Add(Dusthana(House(2, 5)), "Shakata Yoga");
    }

    public void RaviVeshi_UbhayChariYoga80_81_83() {
        Flanks(1, "Vesi Yoga", "Vasi Yoga", "Ubhayachari Yoga", null);
    }

    public void AmalaKirti_KartariShubha84_85_87() {
        // Amala needs a benefic 10th from the lagna or 10th from the Moon; Shubha Kartari needs
        // benefics on both sides of the lagna.
        Add(Has(BENEFIC, 0, 10) || Has(BENEFIC, 2, 10), "Amala Yoga");
        Add(Has(BENEFIC, 0, 2) && Has(BENEFIC, 0, 12), "Shubha Kartari Yoga");
    }

    public void KartariYogaPaapa86() {
        Add(Has(MALEFIC, 0, 2) && Has(MALEFIC, 0, 12), "Paapa Kartari Yoga");
    }

    // ---- yogas of house lords ----

    public void ParvataYoga88_89() {
        boolean k = false;
        // Visits houses 1, 4, 7 and 10.
        for (int h = 1; h <= 10; h += 3) {
            k |= Has(BENEFIC, 0, h);
        }
        Add(k && !Has(MALEFIC, 0, 6) && !Has(MALEFIC, 0, 8), "Parvata Yoga");
    }

    public void Chamara_ShankhaYogam92to95() {
        int l = LordOf(1);
        // Lagna lord's house counted from Jupiter.
        int j = House(l, 5);
        Add(Exalted(l) && Kendra(P[l].HouseNo) && (j == 5 || j == 7 || j == 9), "Chamara Yoga");
        // Shankha here needs the 5th and 6th lords in kendras from each other and the lagna lord
        // strong in its own or exaltation sign.
        Add(Kendra(House(LordOf(5), LordOf(6))) && OwnOrExalted(l), "Shankha Yoga");
    }

    public void Khadga_Yoga98() {
        int h = P[LordOf(1)].HouseNo;
        Add(P[LordOf(2)].HouseNo == 9 && P[LordOf(9)].HouseNo == 2 && (Kendra(h) || Trikona(h)), "Khadga Yoga");
    }

    public void SaraswatiYoga118() {
        int good = Mask(1, 2, 4, 5, 7, 9, 10);
        structure.PlnStrength s = P[5].Strength;
        // compareTo follows the declaration order of PlnStrength, so Jupiter must be Bandhu or a
        // later constant, and NA is excluded first.
        boolean b = s != structure.PlnStrength.NA && s.compareTo(structure.PlnStrength.Bandhu) >= 0;
        for (int i = 4; i <= 6; i++) {
            b &= (good & (1 << P[i].HouseNo)) != 0;
        }
        Add(b, "Saraswati Yoga");
    }

    public void ShrinathaYoga120() {
        int t = LordOf(10);
        // The 7th lord in the 10th house, the 10th lord exalted and sharing a sign with the 9th
        // lord.
        Add(P[LordOf(7)].HouseNo == 10 && Exalted(t) && P[t].RasiNumber == P[LordOf(9)].RasiNumber, "Shrinatha Yoga");
    }

    public void HariHaraBrahmaYoga121_123() {
        HousesFromLord(LordOf(2), 2, 12, 8, "Hari Yoga");
        HousesFromLord(LordOf(7), 4, 9, 8, "Hara Yoga");
        HousesFromLord(LordOf(1), 4, 10, 11, "Brahma Yoga");
    }

    public void IndraYoga124() {
        Add(P[LordOf(5)].HouseNo == 11 && P[LordOf(11)].HouseNo == 5 && P[2].HouseNo == 5, "Indra Yoga");
    }

    public void BuddhaYoga125() {
        // Jupiter in the lagna, Moon in a kendra, Rahu 2nd from the Moon, and Sun and Mars both
        // 3rd from Rahu.
        Add(P[5].HouseNo == 1 && Kendra(P[2].HouseNo) && House(8, 2) == 2 && House(1, 8) == 3 && House(3, 8) == 3,
                "Buddha Yoga");
    }

    public void SimhasanaYoga126() {
        Add(Within(ALL, Mask(2, 6, 8, 12)), "Simhasana Yoga");
    }

    public void DhwajaYoga127() {
        Add(Within(MALEFIC, Mask(8)) && Within(BENEFIC, Mask(1)), "Dhwaja Yoga");
    }

    public void HamsaYoga128() {
        Add(Within(ALL, Mask(1, 5, 7, 9)), "Hamsa Yoga (planets in 1, 5, 7, 9)");
    }

    public void KarikaYoga129() {
        Add(Kendra(House(LordOf(4), LordOf(9))) && OwnOrExalted(LordOf(1)), "Kahala Yoga");
    }

    public void AmaraYoga130() {
        Add(Within(MALEFIC, Kendras), "Amara Yoga (malefics in kendras)");
    }

    public void AmaraYoga131() {
        Add(Within(BENEFIC, Kendras), "Amara Yoga (benefics in kendras)");
    }

    public void MahapatakaYoga132() {
        Add(P[2].RasiNumber == P[8].RasiNumber, "Mahapataka Yoga");
    }

    public void RajaYoga133() {
        boolean r = false;
        for (int k = 1; k <= 10; k += 3) {
            for (int t = 5; t <= 9; t += 4) {
                // Pairs each kendra lord (1, 4, 7, 10) with each trikona lord (5, 9); one body
                // ruling both does not count, and sharing a sign is the conjunction test.
                r |= LordOf(k) != LordOf(t) && P[LordOf(k)].RasiNumber == P[LordOf(t)].RasiNumber;
            }
        }
        Add(r, "Raja Yoga");
    }

    public void ViparithaRaja151to153() {
        Add(Dusthana(P[LordOf(6)].HouseNo), "Harsha Vipareeta Raja Yoga");
        Add(Dusthana(P[LordOf(8)].HouseNo), "Sarala Vipareeta Raja Yoga");
        Add(Dusthana(P[LordOf(12)].HouseNo), "Vimala Vipareeta Raja Yoga");
    }

    public void DhanaYoga154to171() {
        int[] h = {2, 11, 5, 9};
        boolean d = false;
        // With x limited to 0 and 1, the pairs tested are 2-11, 2-5, 2-9, 11-5 and 11-9.
        for (int x = 0; x < 2; x++) {
            for (int y = x + 1; y < 4; y++) {
                d |= LordOf(h[x]) != LordOf(h[y]) && P[LordOf(h[x])].RasiNumber == P[LordOf(h[y])].RasiNumber;
            }
        }
        Add(d, "Dhana Yoga");
    }

    public void MahaParivartanaYoga173to179() {
        int[] h = {1, 2, 4, 5, 7, 9, 10, 11};
        for (int x = 0; x < h.length; x++) {
            for (int y = x + 1; y < h.length; y++) {
                int a = LordOf(h[x]), b = LordOf(h[y]);
                // An exchange: lord of house h[x] sits in h[y] and lord of h[y] in h[x]; each of
                // the 28 pairs adds its own entry.
                Add(a != b && P[a].HouseNo == h[y] && P[b].HouseNo == h[x],
                        "Maha Parivartana Yoga (houses " + h[x] + " and " + h[y] + ")");
            }
        }
    }

    /** All seven planets on one side of the Rahu-Kethu axis, named by Rahu's house. */
    public void AnantKalsarpa212_1to212_12() {
        int side = 0;
        for (int i = 1; i <= 7; i++) {
            // Angle from Rahu forward in 0 to 360: below 180 sets bit 1, otherwise bit 2, e.g.
            // Rahu 350 and a planet at 10 gives 20, bit 1; a side of 3 means both halves.
            side |= (P[i].Position - P[8].Position + 360.0D) % 360.0D < 180.0D ? 1 : 2;
        }
        // The yoga's name comes from Rahu's house.
        Add(side != 3, KalaSarpa[P[8].HouseNo - 1] + " Kala Sarpa Yoga");
    }

    public void PlanetConjuctYoga() {
        for (int i = 1; i <= 7; i++) {
            for (int j = i + 1; j <= 7; j++) {
                // Every pair among the seven planets, 21 tests, each adding its own entry.
                Add(P[i].RasiNumber == P[j].RasiNumber, "Conjunction of " + P[i].Name + " and " + P[j].Name);
            }
        }
    }
}
