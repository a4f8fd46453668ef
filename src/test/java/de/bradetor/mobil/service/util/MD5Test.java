package de.bradetor.mobil.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A file's checksum is the MD5 of its bytes; a file that cannot be read has none.
 */
public class MD5Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void checksumOfAFileAndOfAMissingOne() throws IOException {
        File file = folder.newFile("unterschrift.jpg");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
        MD5 md5 = new MD5();

        assertEquals("900150983CD24FB0D6963F7D28E17F72", md5.getMD5Sum(file));
        assertNull(md5.getMD5Sum(new File(folder.getRoot(), "fehlt.jpg")));
    }
}
