// Android steps that Maven has no plug-in for here, run once at `initialize`:
// 1. every resolved AAR (any scope) is unpacked; its classes.jar takes the artifact's place on the class path;
// 2. Debian's aapt makes R (the app's and each library's package) and the resource APK Robolectric reads;
// 3. a self-signed certificate and a hosts file point the hosts the code names at this machine (server stand-in).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dest, e.name)
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
        }
    }
}
def copyTree = { File from, File to ->
    from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def t = new File(to, from.toPath().relativize(f.toPath()).toString())
        t.parentFile.mkdirs()
        Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }
}

def out = new File(project.build.directory)
def aarDir = new File(out, 'aars')
def resDirs = []
def assetDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) unzip(a.file, dir)
    def jar = new File(dir, 'classes.jar')
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    a.file = jar
    if (new File(dir, 'res').isDirectory()) resDirs << new File(dir, 'res')
    if (new File(dir, 'assets').isDirectory()) assetDirs << new File(dir, 'assets')
    def rTxt = new File(dir, 'R.txt')
    if (rTxt.isFile() && rTxt.length() > 0) {
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def base = project.basedir
def rDir = new File(out, 'generated-sources/r')
def assets = new File(out, 'assets')
def apk = new File(out, 'resources.ap_')
rDir.mkdirs()
assets.mkdirs()
assetDirs.each { copyTree(it, assets) }
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-A', assets.path, '-I', project.properties['framework.res'], '-J', rDir.path,
        '--custom-package', 'com.pelravik.android.home', '--extra-packages', packages.unique().join(':'), '-F', apk.path]
def p = cmd.execute()
def err = new StringBuffer()
p.consumeProcessErrorStream(err)
p.inputStream.text
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

def tls = new File(out, 'tls')
tls.mkdirs()
def hosts = project.properties['stub.hosts'].split(' ')
def ip = session.userProperties['stub.ip'] ?: project.properties['stub.ip']
new File(tls, 'hosts').text = hosts.collect { "$ip $it\n" }.join()
if (!new File(tls, 'trust.p12').exists()) {
    def run = { List c -> def q = c.execute(); q.consumeProcessOutput(new StringBuffer(), err); if (q.waitFor() != 0) throw new RuntimeException("keytool failed:\n" + err) }
    def server = new File(tls, 'server.p12').path
    run(['keytool', '-genkeypair', '-alias', 'stub', '-keyalg', 'RSA', '-keysize', '2048', '-validity', '3650',
         '-dname', 'CN=' + hosts[0], '-ext', 'SAN=' + hosts.collect { "dns:$it" }.join(','),
         '-storetype', 'PKCS12', '-keystore', server, '-storepass', 'changeit', '-keypass', 'changeit'])
    run(['keytool', '-exportcert', '-alias', 'stub', '-keystore', server, '-storepass', 'changeit', '-rfc', '-file', new File(tls, 'stub.pem').path])
    run(['keytool', '-importcert', '-noprompt', '-alias', 'stub', '-file', new File(tls, 'stub.pem').path,
         '-storetype', 'PKCS12', '-keystore', new File(tls, 'trust.p12').path, '-storepass', 'changeit'])
}
