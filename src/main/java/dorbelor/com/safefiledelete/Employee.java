package dorbelor.com.safefiledelete;

/**
 * One list row: the screens put a file name or label in name and the full path in age.
 */
public class Employee {
    private String name;
    private String age;

    public Employee(String name, String age) {
        this.name = name;
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }
}
