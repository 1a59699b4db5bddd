/*
 * Orders ProviderInfo entries so that a provider named "Fallback-Cronet-Provider" sorts last and
 * the rest sort by version, highest first. Versions are split on dots and compared segment by
 * segment as integers.
 */
package bili;

import java.util.Comparator;

// 比较器
public class VersionComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        final int result;
        ProviderInfo first = (ProviderInfo) obj1;
        ProviderInfo second = (ProviderInfo) obj2;
        // Fallback-Cronet-Provider 排在其他 Provider 之后
        if ("Fallback-Cronet-Provider".equals(first.getName())) {
            // This name is checked before the second one, so when both are the fallback this
            // branch wins and returns 1.
            result = 1;
        } else if ("Fallback-Cronet-Provider".equals(second.getName())) {
            result = -1;
        } else {
            String firstVersion = first.getVersion();
            String secondVersion = second.getVersion();
            // 不能为空，否则抛出异常
            if (firstVersion == null || secondVersion == null) {
                throw new IllegalArgumentException("The input values cannot be null");
            }
            // 取出版本，并按照 . 分隔符进行分隔
            String[] firstParts = firstVersion.split("\\.");
            String[] secondParts = secondVersion.split("\\.");
            int diff;
            int i = 0;
            // Equal segments advance i and the first differing pair decides the order; a
            // non-numeric segment such as "1a" throws IllegalArgumentException.
            while (true) {
                if (i < firstParts.length && i < secondParts.length) {
                    try {
                        // 转换为int类型，
                        int _cr1 = Integer.parseInt(firstParts[i]);
                        int _cr2 = Integer.parseInt(secondParts[i]);
                        if (_cr1 == _cr2) {
                            i++;
                            continue;
                        }
                        diff = _cr1 - _cr2;
                    } catch (NumberFormatException exception) {
                        throw new IllegalArgumentException("Unable to convert version segments into integers: " + firstParts[i] + " & " + secondParts[i], exception);
                    }
                } else {
                    // 共同部分相同时，段数多的版本较大
                    diff = firstParts.length - secondParts.length;
                }
                break;
            }

            // 取反，使版本较大的排在前面
            result = Integer.signum(diff) * -1;
        }
        // For example, "2.10" against "2.9" gives 10 - 9 = 1, negated to -1, so "2.10" comes
        // first; "1.2" against "1.2.0" gives 2 - 3 = -1, so the result is 1.
        return result;
    }
}
