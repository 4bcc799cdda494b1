// Stand-in for a MongoDB server, which these machines lack: starts mongo-java-server with its
// in-memory backend on 127.0.0.1 at the port given as the argument, and runs until stopped.
// The data lives in memory and is gone when it stops.
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {
    public static void main(String[] args) throws InterruptedException {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", Integer.parseInt(args[0]));
        System.out.println("MongoDB stand-in listening on mongodb://127.0.0.1:" + args[0]);
        Thread.currentThread().join();
    }
}
