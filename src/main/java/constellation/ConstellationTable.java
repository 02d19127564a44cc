/*
 * Maps a birth month and day to one of twelve sign indexes, 0 to 11, and lists the signs as data
 * objects that each carry an index, an icon resource and four numbers. The value signIndex returns
 * equals the first argument of the matching list entry.
 */
package constellation;

import java.util.List;

import jp.miratia.dto.core.ConstellationDTO;

import jp.miratia.kinarinoapp.R;
import kotlin.collections.CollectionsKt;

/**
 * Zodiac sign table: maps a birth month and day to a sign index and lists the signs.
 */
public final class ConstellationTable {

    /**
     * Single shared instance; the private constructor below keeps others from being made.
     */
    public static final ConstellationTable INSTANCE = new ConstellationTable();

    private ConstellationTable() {
    }

    /**
     * Returns the sign index for a month (1-12) and day of month; 0 for any other month.
     */
    public final int signIndex(final int mm, final int dd) {

        // Detect a sign
        int index;
        // Each month splits at one cutoff day: days up to it keep the sign that began the month
        // before, and later days take the next index. For example, month 3, day 21 is past cutoff
        // 20 and gives 0.
        switch (mm) {
            case 1:
                index = (dd <= 19) ? 9 : 10;
                break;
            case 2:
                index = (dd <= 18) ? 10 : 11;
                break;
            case 3:
                index = (dd <= 20) ? 11 : 0;
                break;
            case 4:
                index = (dd <= 19) ? 0 : 1;
                break;
            case 5:
                index = (dd <= 20) ? 1 : 2;
                break;
            case 6:
                index = (dd <= 21) ? 2 : 3;
                break;
            case 7:
                index = (dd <= 22) ? 3 : 4;
                break;
            case 8:
                index = (dd <= 22) ? 4 : 5;
                break;
            case 9:
                index = (dd <= 22) ? 5 : 6;
                break;
            case 10:
                index = (dd <= 23) ? 6 : 7;
                break;
            case 11:
                index = (dd <= 21) ? 7 : 8;
                break;
            case 12:
                index = (dd <= 21) ? 8 : 9;
                break;
            // Neither input is range-checked: a day such as 40 just picks the later sign, and any
            // month outside 1 to 12 falls here to 0.
            default:
                index = 0;
        }
        return index;
    }

    public final List<ConstellationDTO> getConstellations() {
        // A new list is built on each call, in index order. Each entry's four numbers match the
        // cutoffs above, as 3, 21, 4, 19 does for index 0, which signIndex returns from month 3
        // day 21 through month 4 day 19.
        return CollectionsKt.listOf(new ConstellationDTO[]{
                new ConstellationDTO(0, R.drawable.ic_constellation_aries, 3, 21, 4, 19),
                new ConstellationDTO(1, R.drawable.ic_constellation_taurus, 4, 20, 5, 20),
                new ConstellationDTO(2, R.drawable.ic_constellation_gemini, 5, 21, 6, 21),
                new ConstellationDTO(3, R.drawable.ic_constellation_cancer, 6, 22, 7, 22),
                new ConstellationDTO(4, R.drawable.ic_constellation_leo, 7, 23, 8, 22),
                new ConstellationDTO(5, R.drawable.ic_constellation_virgo, 8, 23, 9, 22),
                new ConstellationDTO(6, R.drawable.ic_constellation_libra, 9, 23, 10, 23),
                new ConstellationDTO(7, R.drawable.ic_constellation_scorpio, 10, 24, 11, 21),
                new ConstellationDTO(8, R.drawable.ic_constellation_sagittarius, 11, 22, 12, 21),
                new ConstellationDTO(9, R.drawable.ic_constellation_capricorn, 12, 22, 1, 19),
                new ConstellationDTO(10, R.drawable.ic_constellation_aquarius, 1, 20, 2, 18),
                new ConstellationDTO(11, R.drawable.ic_constellation_pisces, 2, 19, 3, 20)
        });
    }
}
