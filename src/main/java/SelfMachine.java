/**
 * Self-service lending for C books: tryBorrowC takes a copy off the shared shelf, and if the
 * student already holds that book, keeps it in the inherited stored pile and returns false.
 */
public class SelfMachine extends Worker { // 自助借书机
    public SelfMachine(BookShelf bookShelf) {
        super(bookShelf);
    }

    public boolean isContain(String bookId) {
        return getBookShelf().isContainBook(bookId);
    }
    public boolean tryBorrowC(Student student, String seqNum, String libraryName) { // 判断是否能借C书
        Book book = new Book("C", seqNum, libraryName); // 默认是C书
        String bookId = book.getBookId();
        getBookShelf().borrow(bookId);
        if (student.isContain(bookId)) {
            storeABook(bookId);
            return false;
        }
        else {
            student.borrow(book);
            return true;
        }
    }
}
