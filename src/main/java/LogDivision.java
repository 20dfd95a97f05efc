/**
 * Worker on the shared shelf that prints repair lines for damaged returns.
 */
public class LogDivision extends Worker {
    public LogDivision(BookShelf bookShelf) {
        super(bookShelf);
    }


    public void printFix(Instruct instruct,String libraryName) {
        FormatPrint.fixBookPrint(instruct,libraryName);
    }

}
