/*
 * Parses one input command into its date, student library and code, action word, and book type and
 * seqNum.
 */
import java.time.LocalDate;

public class Instruct {
    private final LocalDate date;
    private final String stuCode;

    public String getStuCode() {
        return stuCode;
    }

    public String getType() {
        return type;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public String getOption() {
        return option;
    }

    public LocalDate getDate() {
        return date;
    }

    public String getLibraryName() {
        return libraryName;
    }

    private final String option;
    private final String type;
    private final String seqNum;
    private final String libraryName;
    public Instruct(String order) {
        // Expects four space-separated tokens such as [yyyy-mm-dd] L1-S1 borrowed B-0001. The
        // first token loses its first and last characters, the brackets, before being split on
        // hyphens. A missing token or hyphen throws.
        String[] str = order.split(" ");
        String[] times = str[0].substring(1, str[0].length()-1).split("-");
        int year = Integer.parseInt(times[0]);
        int month = Integer.parseInt(times[1]);
        int day = Integer.parseInt(times[2]);
        this.date = LocalDate.of(year,month,day);
        String []tmp = str[1].split("-");
        this.libraryName = tmp[0];
        this.stuCode = tmp[1];
        this.option = str[2];
        String []str2 = str[3].split("-");
        this.type = str2[0];
        this.seqNum = str2[1];
    }
    /**
     * Same id form as Book: B and 0001 give B0001.
     */
    public String getBookId() {
        return type + seqNum;
    }
}
