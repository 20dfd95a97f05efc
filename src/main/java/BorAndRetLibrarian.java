/**
 * Lends B books over the desk from the shelf shared with the other workers.
 */
public class BorAndRetLibrarian extends Worker {
    public BorAndRetLibrarian(BookShelf bookShelf) {
        super(bookShelf);
    }

    public boolean tryBorrowB(Student student, String seqNum, String libraryName) {
        Book book = new Book("B", seqNum,libraryName);
        String bookId = book.getBookId();
        getBookShelf().borrow(bookId);
        // A student already holding a B is refused, and the id taken from the shelf above is
        // handed to storeABook instead.
        if (student.hasTypeB()) {
            storeABook(bookId);
            return false;
        } else {
            student.borrow(book);
            return true;
        }
    }
}
