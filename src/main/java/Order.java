/*
 * Describes one book in transit from startLibrary to receiveLibrary on a given day. An order with
 * no student code is a return to the owner, and one with a code is a loan to that student.
 */
import java.time.LocalDate;

public class Order {
    private final LocalDate date;
    private final String receiveLibrary;

    private final String startLibrary;
    private final String bookInformation;
    private final String type;
    private final String seqNum;
    /**
     * Stays null for returns; LibraryManager tests it to choose between restocking and delivery.
     */
    private String stuCode = null;

    public LocalDate getDate() {
        return date;
    }

    public String getReceiveLibrary() {
        return receiveLibrary;
    }

    public String getStartLibrary() {
        return startLibrary;
    }

    public String getType() {
        return type;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public String getStuCode() {
        return stuCode;
    }

    public String getBookInformation() {
        return bookInformation;
    }

    public Order(String receiveLibrary, String startLibrary, String bookInformation, LocalDate date) {
        this.bookInformation = bookInformation;
        this.startLibrary = startLibrary;
        this.receiveLibrary = receiveLibrary;
        this.date = date;
        // bookInformation must have the form library-type-seqNum, such as L1-C-0002, or indexing
        // throws; type and seqNum come from its second and third parts.
        String []tmp = bookInformation.split("-");
        this.type = tmp[1];
        this.seqNum = tmp[2];
    }
    public Order(String receiveLibrary, String startLibrary, String bookInformation, LocalDate date,String stuCode) {
        this.bookInformation = bookInformation;
        this.startLibrary = startLibrary;
        this.receiveLibrary = receiveLibrary;
        this.date = date;
        this.stuCode = stuCode;
        String []tmp = bookInformation.split("-");
        this.type = tmp[1];
        this.seqNum = tmp[2];
    }
}
