/*
 * Tracks the simulated current day and the last arranging day, which moves only in whole three-day
 * steps.
 */
import java.time.LocalDate;

public class Date {
    private LocalDate lastArrangingDate = LocalDate.of(2023,1,1);
    private LocalDate curDate = LocalDate.of(2023,1,1);

    public LocalDate getCurDate() {
        return curDate;
    }

    public void setCurDate(LocalDate curDate) {
        this.curDate = curDate;
    }

    public LocalDate getLastArrangingDate() {
        return lastArrangingDate;
    }

    public void setLastArrangingDate(long gap) {
        // For gap 7, times is 2: the date moves six days, two lines print, and the leftover day is
        // dropped.
        long times = gap / 3;
        for (int i = 1;i <= times;i++) {
            lastArrangingDate = lastArrangingDate.plusDays(3);
            System.out.println("[" + lastArrangingDate + "] arranging librarian arranged all the books");
        }
    }
}
