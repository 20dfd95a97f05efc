/**
 * Holds one copy's identity and a mutable damaged flag. bookId joins type and seqNum with no
 * separator, while toString joins library, type and seqNum with hyphens.
 */
public class Book {
    private final String libraryName;
    private final String type;
    private final String seqNum;
    private final String bookId;
    private boolean isDamaged = false;

    public String getLibraryName() {
        return libraryName;
    }

    public boolean isDamaged() {
        return isDamaged;
    }


    public void setDamaged(boolean damaged) {
        isDamaged = damaged;
    }

    public String getBookId() {
        return bookId;
    }

    public String getType() {
        return type;
    }

    public Book(String type, String seqNum, String libraryName) {
        this.type = type;
        // For type B and seqNum 0001 in library L1, bookId is B0001 and toString gives L1-B-0001.
        this.bookId = type + seqNum;
        this.seqNum = seqNum;
        this.libraryName = libraryName;
    }

    @Override
    public String toString() {
        return libraryName + "-" + type + "-" + seqNum;
    }

}
