import java.util.HashMap;

public class BookShelf {
    /**
     * Keyed by type plus seqNum, so adding a second Books with the same id replaces the first one
     * and its count.
     */
    private final HashMap<String, Books> bookSelf = new HashMap<>();
    public void addNewTypeBook(Books books) {
        String bookId = books.getBookId();
        bookSelf.put(bookId,books);
    }
    public HashMap<String, Books> getBookSelf() {
        return bookSelf;
    }

    /**
     * Prints an error for an unknown id or when no copies remain; otherwise one copy comes off the
     * count.
     */
    public void borrow(String bookId) {
        if (!bookSelf.containsKey(bookId)) {
            System.out.println("Error no such book");
        }
        else if (!bookSelf.get(bookId).borrowBook()) {
            System.out.println("Error no book");
        }
    }
    public void returnBook(String bookId,int num) {
        if (!bookSelf.containsKey(bookId)) {
            System.out.println("Error no such book");
        }
        else {
            bookSelf.get(bookId).returnBook(num);
        }
    }

    /**
     * False both for unknown ids and for ids whose remaining count is zero.
     */
    public boolean isContainBook(String bookId) {
        if (!bookSelf.containsKey(bookId)) return false;
        return bookSelf.get(bookId).getSize()>0;
    }
}
